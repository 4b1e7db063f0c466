/*
 * Handles LoginViewModel.bindWeChat. A returned user with a phone also marks bindPhoneState true.
 * Then the shared login-success steps run and the listener is told.
 */
package app.login;

import android.text.TextUtils;

import app.login.LoginViewModel.LoginListener;
import app.login.service.LoginCallback;

import com.wellara.eos.basecomponent.login.UserModel;

public class QuickLoginCallback implements LoginCallback<UserModel, String> {
    public final LoginListener callback;
    public final LoginViewModel owner;

    public QuickLoginCallback(LoginViewModel loginViewModel, LoginListener loginListener) {
        owner = loginViewModel;
        callback = loginListener;
    }

    @Override
    public void onSuccess(String s, UserModel userModel) {
        // TextUtils.isEmpty treats null and "" alike. Either one leaves bindPhoneState untouched
        // rather than posting false.
        if (!TextUtils.isEmpty(userModel.phone)) {
            LoginViewModel.bindPhoneStateOf(owner).postValue(true);
        }
        LoginViewModel.onLoginSuccess(owner, userModel);
        this.callback.onSuccess();
    }

    @Override
    public void onFail(String tag, int code, String msg) {
        // The failure reaches the listener without its code or message.
        callback.onFailure();
    }

    @Override
    public void onCancel() {

    }
}
