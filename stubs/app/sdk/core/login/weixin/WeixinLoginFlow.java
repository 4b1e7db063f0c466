package app.sdk.core.login.weixin;

import android.app.Activity;

import app.login.model.LoginUserModel;
import app.login.service.LoginCallback;
import app.login.service.LoginFlow;

/**
 * Stand-in for the Sina Weibo sign-in SDK's login flow. There is no Weibo app to answer, so a
 * login fails at once the way the SDK reports a missing Weibo.
 */
public class WeixinLoginFlow<T extends LoginUserModel> extends LoginFlow {
    public final Class<T> modelClass;

    public WeixinLoginFlow(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public void login(Activity activity, LoginCallback<T, String> callback) {
        if (callback != null) {
            callback.onFail("weibo", -1, "未安装微博");
        }
    }

    @Override
    public void stop() {
    }
}
