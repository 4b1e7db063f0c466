/*
 * Implements the login callback with empty bodies, so the request made through
 * LoginViewModel.registerEmptyCallback has its success, failure and cancel results discarded.
 */
package app.login;

import app.login.service.LoginCallback;

public class NoOpCallback implements LoginCallback<String, String> {
    public final LoginViewModel owner;

    public NoOpCallback(LoginViewModel loginViewModel) {
        owner = loginViewModel;
    }

    @Override
    public void onSuccess(String value, String s) {

    }

    @Override
    public void onFail(String tag, int code, String msg) {

    }

    @Override
    public void onCancel() {

    }
}
