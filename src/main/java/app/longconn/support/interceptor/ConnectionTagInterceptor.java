package app.longconn.support.interceptor;

import com.obronix.common.baselibcomponent.interceptor.Interceptor;

import vendor.common.base.log.Logger;

import org.json.JSONObject;

/**
 * Logs each incoming message under its tag and lets it pass.
 */
public class ConnectionTagInterceptor extends Interceptor<JSONObject, Boolean> {
    public final String tag;

    public ConnectionTagInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Boolean intercept(JSONObject message) {
        Logger.info(tag, "收到消息: " + message);
        return false;
    }
}
