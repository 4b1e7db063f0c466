package app.longconn.push;

import com.obronix.common.baselibcomponent.interceptor.Interceptor;

import app.longconn.session.Session;
import vendor.common.base.log.Logger;

import org.json.JSONObject;

/**
 * Gives each session its push interceptor. Pushes (messages carrying a "taskid") are logged and
 * passed on like any message; the push channels pick them up from the listeners.
 */
public class PushManager {
    public static final String TAG = "LongConnPush";

    public static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public Interceptor<JSONObject, Boolean> createInterceptor(Session session) {
        return new PushInterceptor();
    }

    public static class PushInterceptor extends Interceptor<JSONObject, Boolean> {
        @Override
        public Boolean intercept(JSONObject message) {
            String taskId = message.optString("taskid");
            if (!taskId.isEmpty()) {
                Logger.info(TAG, "收到长连接推送 taskid=" + taskId);
            }
            return false;
        }
    }
}
