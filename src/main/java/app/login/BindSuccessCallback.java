package app.login;

import app.login.LoginViewModel.ResultListener;
import app.login.service.LoginCallback;

import com.wellara.eos.basecomponent.login.UserModel;

public class BindSuccessCallback implements LoginCallback<String, String> {
    public final ResultListener callback;
    public final LoginViewModel owner;
    public final String phone;

    public BindSuccessCallback(LoginViewModel loginViewModel, String phone, ResultListener resultListener) {
        owner = loginViewModel;
        this.phone = phone;
        callback = resultListener;
    }

    /**
     * Saves the bound phone in the stored user and posts it and the bound-phone state before
     * notifying the listener. A failure is forwarded without touching that state.
     */
    @Override
    public void onSuccess(String tag, String s) {
        UserModel loginUserModel = LoginViewModel.userModelOf(owner);
        loginUserModel.phone = phone;
        LoginViewModel.loginComponentOf(owner).getLoginService().setUserModel(loginUserModel);
        LoginViewModel.userDataOf(owner).postValue(LoginViewModel.userModelOf(owner));
        LoginViewModel.bindPhoneStateOf(owner).postValue(true);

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
