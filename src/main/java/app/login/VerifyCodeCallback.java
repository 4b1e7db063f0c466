/*
 * Handles LoginViewModel.sendCodeForLogin. Success shows the code-sent toast and notifies the
 * VerifyCodeListener.
 */
package app.login;

import com.wellara.eos.basecomponent.R;

import app.login.LoginViewModel.VerifyCodeListener;
import app.login.service.LoginCallback;
import app.util.ToastUtil;

import app.serviceinfo.AppContextHolder;
import vendor.common.base.log.Logger;

public class VerifyCodeCallback implements LoginCallback<String, String> {
    public final VerifyCodeListener callback;
    public final LoginViewModel owner;

    public VerifyCodeCallback(LoginViewModel loginViewModel, VerifyCodeListener verifyCodeListener) {
        owner = loginViewModel;
        callback = verifyCodeListener;
    }

    @Override
    public void onSuccess(String tag, String s) {
        ToastUtil.show(AppContextHolder.getString(R.string.verification_code_sent));
        callback.onSuccess();
    }

    @Override
    public void onFail(String tag, int code, String msg) {
        Logger.write(LoginViewModel.TAG, tag);
        // Failure logs the tag under the view model's tag and then calls onFailure, so the code
        // and message are not passed on.
        callback.onFailure();
    }

    @Override
    public void onCancel() {

    }
}
