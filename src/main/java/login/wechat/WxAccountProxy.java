/*
 * Adapts the shared WxAccount to LoginFlow: login starts WeChat authorization and stop releases
 * the SDK handle, both on the instance getInstance returns for this entity class.
 */
package login.wechat;

import app.login.model.LoginUserModel;
import app.login.service.LoginCallback;
import app.login.service.LoginFlow;

public class WxAccountProxy<T extends LoginUserModel> extends LoginFlow{
    public Class<T> entityClass;

    public WxAccountProxy(Class<T> clazz) {
        entityClass = clazz;
    }

    @Override
    public void stop() {
        WxAccount.getInstance(entityClass).release();
    }

    public void login(LoginCallback<String, String> callback) {
        WxAccount.getInstance(entityClass).login(callback);
    }
}
