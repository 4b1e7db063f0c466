package app.sdk.core.login.qq;

import android.app.Activity;

import app.login.service.LoginFlow;

/**
 * Stand-in for the QQ sign-in SDK's login flow. There is no QQ app to answer, so a login fails at
 * once the way the SDK reports a missing QQ.
 */
public class QqLoginFlow extends LoginFlow {

    public void login(Activity activity, QqAuthListener listener) {
        if (listener != null && listener.callback != null) {
            listener.callback.onFail("qq", -1, "未安装QQ");
        }
    }

    @Override
    public void stop() {
    }
}
