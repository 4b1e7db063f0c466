/*
 * Default JSON provider of a new builder; every call to get throws, so callers must install their
 * own through setJsonProvider.
 */
package app.connection;

import org.json.JSONObject;

import java.util.function.Supplier;

/**
 * 如果连接原子参数在连接前未配置，则会回调此方法.
 */
public class DefaultJsonSupplier implements Supplier<JSONObject> {
    public final ConnFacade.ConnConfigBuilder builder;

    public DefaultJsonSupplier(ConnFacade.ConnConfigBuilder builder) {
        this.builder = builder;
    }

    @Override
    public JSONObject get() {
        throw new IllegalStateException("配置原子参数~，需要自行实现");
    }
}
