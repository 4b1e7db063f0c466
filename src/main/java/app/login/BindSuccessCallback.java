package app.login;

import app.login.LoginViewModel.ResultListener;
import app.login.service.LoginCallback;

public class BindSuccessCallback implements LoginCallback<String, String> {
    public final ResultListener callback;
    public final LoginViewModel owner;

    public BindSuccessCallback(LoginViewModel loginViewModel, ResultListener resultListener) {
        owner = loginViewModel;
        callback = resultListener;
    }

    /**
     * Posts the bound-phone state before notifying the listener. A failure is forwarded without
     * touching that state.
     */
    @Override
    public void onSuccess(String tag, String s) {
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
