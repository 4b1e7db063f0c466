/*
 * Handles LoginViewModel.login. On success it posts true to the login status, runs the shared
 * login-success steps with the returned user, and logs its uid before notifying the listener.
 */
package app.login;

import android.util.Log;

import com.wellara.eos.basecomponent.login.UserModel;

import app.login.LoginViewModel.LoginListener;
import app.login.service.LoginCallback;

public class PhoneLoginCallback implements LoginCallback<UserModel, String> {
    public final LoginListener callback;
    public final LoginViewModel owner;

    public PhoneLoginCallback(LoginViewModel loginViewModel, LoginListener loginListener) {
        owner = loginViewModel;
        callback = loginListener;
    }

    @Override
    public void onSuccess(String tag, UserModel userModel) {
        LoginViewModel.loginStatusOf(owner).postValue(true);
        LoginViewModel.onLoginSuccess(owner, userModel);
        Log.i("login", String.valueOf(userModel.uid));
        callback.onSuccess();
    }

    @Override
    public void onFail(String tag, int code, String msg) {
        // Code and message are dropped here because LoginListener.onFailure takes no arguments.
        callback.onFailure();
    }

    @Override
    public void onCancel() {

    }
}
