/*
 * Forwards the result of LoginViewModel.verifyAndBindPhone to its ResultListener: success with no
 * data, failure with code and message. No view model state is changed.
 */
package app.login;

import app.login.LoginViewModel.ResultListener;
import app.login.service.LoginCallback;

public class PlainCodeCallback implements LoginCallback<String, String> {
    public final ResultListener callback;
    public final LoginViewModel owner;

    public PlainCodeCallback(LoginViewModel loginViewModel, ResultListener resultListener) {
        owner = loginViewModel;
        callback = resultListener;
    }

    @Override
    public void onSuccess(String value, String s) {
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
