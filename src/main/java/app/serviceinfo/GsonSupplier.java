/*
 * Builds a Gson whose ArrayList<ServerUrlModel> values go through ServerUrlListAdapter;
 * ServiceInfoJson wraps this in a memoizing supplier.
 */
package app.serviceinfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.function.Supplier;

/**
 * 创建注册了服务地址列表解析器的Gson
 */
public final class GsonSupplier implements Supplier<Gson> {

    public GsonSupplier() {
    }

    @Override
    public Gson get() {
        // The adapter applies only where the declared type is exactly ArrayList<ServerUrlModel>.
        return new GsonBuilder()
                .registerTypeAdapter(new ServerUrlListType(this).getType(), new ServerUrlListAdapter(this))
                .create();
    }

}
