/*
 * Loads the china.json asset and parses it into a ChinaModel. The result is cached in a static
 * field, so later calls return it without reading the asset again. Only the cache check and the
 * cache store hold LOCK; opening, reading and parsing run outside it.
 */
package app.citypicker;

import android.content.res.AssetManager;
import android.support.annotation.WorkerThread;

import com.wellara.eos.storeaptitudecomponent.widget.citypicker.ChinaModel;

import app.serviceinfo.AppContextHolder;
import app.camera.util.FileUtils;
import g.p.a.d.c.json.ContentGson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class CityDataLoader {

    public static final Object LOCK = new Object();
    public static volatile ChinaModel cachedModel = null;

    /**
     * Reads the whole stream as text in the default charset, 2048 chars at a time. The reader is
     * closed even when reading throws.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            char[] buff = new char[2048];
            StringWriter writer = new StringWriter(buff.length);
            int readed;
            for (;;) {
                readed = reader.read(buff);
                // read returns -1 only at end of stream. A partial chunk writes just the readed
                // chars.
                if (readed == -1) {
                    break;
                }
                writer.write(buff, 0, readed);
            }
            return writer.toString();
        } finally {
            FileUtils.closeIO(reader);
        }
    }

    /**
     * Marked for a worker thread because it opens and parses an asset. An IOException from opening
     * or reading passes to the caller, and nothing is cached in that case.
     */
    @WorkerThread
    public static ChinaModel loadChinaModel() throws IOException {
        ChinaModel model = null;
        synchronized (LOCK) {
            if (cachedModel != null) {
                return cachedModel;
            }
        }
        AssetManager assetManager = AppContextHolder.getAppContext().getAssets();
        InputStream inputStream = assetManager.open("china.json");
        model = ContentGson.getInstance().fromJson(readStream(inputStream), ChinaModel.class);
        synchronized (LOCK) {
            cachedModel = model;
        }
        return model;
    }

}
