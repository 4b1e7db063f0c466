/*
 * Completes a phone login request: a response carrying a user model is written into the
 * LoginManager singleton, then the outcome is reported to LoginService twice, as phone auth result
 * and as login result, and handed to the LoginCallback. Every path makes both reports, with code 0
 * and an empty message on success.
 */
package app.login.phone;

import android.text.TextUtils;

import com.obronix.common.login.R;
import com.obronix.common.network.api.RspNvwaDefault;

import app.serviceinfo.AppContextHolder;
import app.login.manager.LoginManager;
import app.login.model.LoginUserModel;
import app.login.service.LoginCallback;
import lib.network.http.NetCallback;
import lib.network.http.model.NetResponse;
import service.registry.ServiceRegistry;

// 手机号登录请求的callback
public class PhoneLoginCallback implements NetCallback {

    public final PhoneLoginManager manager;
    public final LoginCallback callback;
    public final Class userClass;

    public PhoneLoginCallback(PhoneLoginManager manager, LoginCallback callback, Class userClass) {
        this.manager = manager;
        this.callback = callback;
        this.userClass = userClass;
    }

    @Override
    public void onSuccess(NetResponse netResponse) {
        // The raw NetResponse is cast to RspNvwaDefault and its entity to LoginUserModel, so the
        // network layer must deliver those types.
        RspNvwaDefault rsp = (RspNvwaDefault) netResponse;
        // 对错误情况的处理
        if (rsp == null) {
            ServiceRegistry.getInstance().get(app.login.service.LoginService.class).reportPhoneAuthError(-1, "rsp == null");
            ServiceRegistry.getInstance().get(app.login.service.LoginService.class).reportLoginResult("phone", -1, "rsp == null");
            if (callback != null) {
                callback.onFail("phone", -1, "rsp == null");
            }
            return;
        }

        LoginUserModel model = (LoginUserModel) rsp.getResultEntity();
        // A null entity fails with code -1 after both reports, without touching the login state.
        if (model == null) {
            ServiceRegistry.getInstance().get(app.login.service.LoginService.class).reportPhoneAuthError(-1, "rsp.model == null || model.data == null");
            ServiceRegistry.getInstance().get(app.login.service.LoginService.class).reportLoginResult("phone", -1, "rsp.model == null || model.data == null");
            if (callback != null) {
                callback.onFail("phone", -1, "rsp.model == null || model.data == null");
            }
            return;
        }

        // 登录成功的处理
        // 调用登录管理器
        LoginManager<LoginUserModel> loginManager = LoginManager.getInstance(userClass);
        // LoginManager.login validates and persists the model and fires listener events before the
        // success reports and callback below run.
        loginManager.login(model);
        // 上报登录成功
        ServiceRegistry.getInstance().get(app.login.service.LoginService.class).reportPhoneAuthError(0, "");
        ServiceRegistry.getInstance().get(app.login.service.LoginService.class).reportLoginResult("phone", 0, "");
        // callback
        if (callback != null) {
            callback.onSuccess("phone", model);
        }
    }

    @Override
    public void onFail(int code, String error) {
        // Example: code -1 with any message, or any code with an empty message, becomes the
        // localized phone-login failure string, and that replaced text is what both reports and
        // the callback receive.
        if (TextUtils.isEmpty(error) || code == -1) {
            error = AppContextHolder.getAppContext().getString(R.string.login_phone_fail);
        }
        ServiceRegistry.getInstance().get(app.login.service.LoginService.class).reportPhoneAuthError(code, error);
        ServiceRegistry.getInstance().get(app.login.service.LoginService.class).reportLoginResult("phone", code, error);
        if (callback != null) {
            callback.onFail("phone", code, error);
        }
    }
}
