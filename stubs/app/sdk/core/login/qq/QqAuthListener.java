package app.sdk.core.login.qq;

import app.login.model.LoginUserModel;
import app.login.service.LoginCallback;

/**
 * Stand-in for the QQ sign-in SDK's answer listener: holds the login callback the QQ answer would
 * be handed to.
 */
public class QqAuthListener<T extends LoginUserModel> {
    public final LoginCallback<T, String> callback;
    public final String appId;
    public final Class<T> modelClass;

    public QqAuthListener(LoginCallback<T, String> callback, String appId, Class<T> modelClass) {
        this.callback = callback;
        this.appId = appId;
        this.modelClass = modelClass;
    }
}
