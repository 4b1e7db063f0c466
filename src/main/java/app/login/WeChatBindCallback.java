/*
 * Handles LoginViewModel.resumeWeChatLogin. It copies only the WeChat nickname into the stored
 * user, saves that user, posts a fresh read, and reports success to the caller's callback as true.
 */
package app.login;

import com.wellara.eos.basecomponent.login.UserModel;

import app.login.service.LoginCallback;

public class WeChatBindCallback implements LoginCallback<UserModel, String> {
    public final LoginCallback callback;
    public final LoginViewModel owner;

    public WeChatBindCallback(LoginViewModel loginViewModel, LoginCallback loginCallback) {
        owner = loginViewModel;
        callback = loginCallback;
    }

    @Override
    public void onSuccess(String value, UserModel userModel) {
        UserModel loginUserModel = LoginViewModel.userModelOf(owner);
        // Both the stored and returned profiles must be non-null; if either is null, this throws
        // before anything is saved.
        loginUserModel.profile.wechatNick = userModel.profile.wechatNick;
        LoginViewModel.loginComponentOf(owner).getLoginService().setUserModel(loginUserModel);
        LoginViewModel.userDataOf(owner).postValue(LoginViewModel.userModelOf(owner));
        callback.onSuccess(value, true);
    }

    @Override
    public void onFail(String s, int code, String msg) {
        // Failures pass through to the caller's callback with their tag, code and message.
        callback.onFail(s, code, msg);
    }

    @Override
    public void onCancel() {

    }
}
