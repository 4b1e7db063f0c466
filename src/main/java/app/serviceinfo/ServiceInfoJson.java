/*
 * Central Gson access for the service info code: a shared, lazily built Gson converts
 * ServiceInfoModel to and from JSON. ListTypeAdapter lets GsonSupplier plug in a list serializer
 * that looks up element adapters from that same Gson.
 */
package app.serviceinfo;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.quavatro.ingkee.base.utils.guava.Suppliers;
import com.obronix.common.serviceinfo.model.ServiceInfoModel;

import java.util.function.Supplier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有gson功能集中在这里
 */
public class ServiceInfoJson {

    /**
     * 懒加载的Gson单例
     */
    public static final Supplier<Gson> gsonSupplier = Suppliers.synchronizedSupplier(Suppliers.memoize(new GsonSupplier()));

    public static Supplier getGsonSupplier() {
        return gsonSupplier;
    }

    public static String toJson2(@NonNull Object object) {
        return gsonSupplier.get().toJson(object);
    }

    /**
     * 解析服务
     *
     * @param json 服务信息json
     * @return 服务信息，null表示异常
     */
    public static ServiceInfoModel parseServiceInfo(String json) {
        try {
            // Any exception, such as malformed JSON, is swallowed and becomes null; Gson also
            // returns null for null input.
            return gsonSupplier.get().fromJson(json, ServiceInfoModel.class);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Writes a List<T> as a JSON array and reads one back into an ArrayList; subclasses only name
     * the element class.
     */
    abstract static class ListTypeAdapter<T> extends TypeAdapter<List<T>> {

        public ListTypeAdapter() {
        }

        private TypeAdapter<T> getItemAdapter() {
            // Looked up for each element while reading or writing, after the shared Gson is built,
            // so it does not recurse into GsonSupplier.get.
            return gsonSupplier.get().getAdapter(itemClass());
        }

        abstract public Class<T> itemClass();

        @Override
        public void write(JsonWriter out, List<T> value) throws IOException {
            if (value == null) {
                // A null list emits no token at all, not a JSON null.
                return;
            }
            out.beginArray();
            for (T item : value) {
                getItemAdapter().write(out, item);
            }
            out.endArray();
        }

        @Override
        public List<T> read(JsonReader reader) throws IOException {
            ArrayList<T> items = new ArrayList<>();
            // A JSON null or any non-array token makes beginArray throw; inside parseServiceInfo
            // that ends as a null result.
            reader.beginArray();
            while (reader.hasNext()) {
                T item = getItemAdapter().read(reader);
                items.add(item);
            }
            reader.endArray();
            return items;
        }

    }
}
