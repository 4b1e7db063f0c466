/*
 * Each call to start returns a cold Observable. Nothing happens until it is subscribed; then the
 * download runs on an io thread, writes the body to folder/fileName and emits the task. The static
 * tasks map keeps the latest task per url: each new download of that url replaces it, and nothing
 * here removes it, so findTask also returns finished or failed tasks. The listener is called on
 * that io thread.
 */
package lib.network.download;

import com.quavatro.ingkee.network.download.param.ReqDonwloadParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Downloads a file over HTTP into the param's folder / fileName, keeping one task per url.
 * The returned Observable runs the download on the io scheduler when subscribed and emits the
 * finished task; the listener hears start, progress, finish and error.
 */
public class DownloadManager {

    public static final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    public static OkHttpClient client = new OkHttpClient();

    public static DownloadTask findTask(String url) {
        return url == null ? null : tasks.get(url);
    }

    public static Observable<DownloadTask> start(final DownloadListener listener, final ReqDonwloadParam param) {
        return Observable.fromCallable(() -> download(listener, param))
                .subscribeOn(Schedulers.io());
    }

    private static DownloadTask download(DownloadListener listener, ReqDonwloadParam param) throws Exception {
        File dir = new File(param.folder);
        // When the folder cannot be made, opening the output file below throws and the error path
        // reports it.
        dir.mkdirs();
        DownloadTask task = new DownloadTask(param.url, new File(dir, param.fileName).getAbsolutePath());
        // Stored before the request starts, so findTask sees the task while it is downloading.
        tasks.put(param.url, task);
        task.state = DownloadTask.STATE_DOWNLOADING;
        listener.onStart(param.url);
        Request request = new Request.Builder().url(param.url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("download failed: HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, which keeps getProgress at 0.
            task.totalBytes = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(task.filePath)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                int lastPercent = -1;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    task.downloadedBytes += read;
                    // Progress is reported only when the whole percent changes. For example, a 10
                    // MB file read in 16 KB chunks takes 640 reads but gives at most 101 calls.
                    // With an unknown length the percent stays 0, so there is only one call.
                    int percent = (int) (task.getProgress() * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(task);
                    }
                }
            }
            task.state = DownloadTask.STATE_FINISHED;
            listener.onFinish(task);
            return task;
        } catch (Exception e) {
            task.state = DownloadTask.STATE_FAILED;
            listener.onError(task, param.url, e);
            // Rethrown after the listener hears it, so the subscriber also gets onError; a partly
            // written file stays on disk.
            throw e;
        }
    }
}
