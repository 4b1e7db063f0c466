/*
 * Completes LoginViewModel.bindPhone. On success it writes the bound number into the stored user
 * model, saves it through the login service, and posts a fresh read to the user LiveData before
 * telling the listener. Failures are passed on with code and message; cancel does nothing.
 */
package app.login;

import app.login.LoginViewModel.ResultListener;
import app.login.service.LoginCallback;

import com.wellara.eos.basecomponent.login.UserModel;

public class BindPhoneCallback implements LoginCallback<String, String> {
    public final ResultListener callback;
    public final LoginViewModel owner;
    public final String phone;

    public BindPhoneCallback(LoginViewModel loginViewModel, String str, ResultListener resultListener) {
        owner = loginViewModel;
        phone = str;
        callback = resultListener;
    }

    @Override
    public void onSuccess(String tag, String s) {
        UserModel loginUserModel = LoginViewModel.userModelOf(owner);
        loginUserModel.phone = phone;
        LoginViewModel.loginComponentOf(owner).getLoginService().setUserModel(loginUserModel);
        // userModelOf reads from the login service again, so the posted value is what the service
        // returns after setUserModel, not the local object. Unlike BindSuccessCallback,
        // bindPhoneState is not posted here.
        LoginViewModel.userDataOf(owner).postValue(LoginViewModel.userModelOf(owner));
        callback.onSuccess();
    }

    @Override
    public void onFail(String tag, int code, String msg) {
        callback.onError(code, msg);
    }

    @Override
    public void onCancel() {

    }
}
