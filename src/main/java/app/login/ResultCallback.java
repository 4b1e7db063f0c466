/*
 * Relays LoginViewModel.verifyCode's result to a ResultListener as is: success without data,
 * failure with code and message. No LiveData changes, and cancel is ignored.
 */
package app.login;

import app.login.LoginViewModel.ResultListener;
import app.login.service.LoginCallback;

public class ResultCallback implements LoginCallback<String, String> {
    public final ResultListener callback;
    public final LoginViewModel owner;

    public ResultCallback(LoginViewModel loginViewModel, ResultListener resultListener) {
        owner = loginViewModel;
        callback = resultListener;
    }

    @Override
    public void onSuccess(String tag, String s) {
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
