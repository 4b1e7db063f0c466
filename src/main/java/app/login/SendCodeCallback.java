/*
 * Reports the code request made by LoginViewModel.sendBindCode. Success shows the code-sent toast,
 * then calls the listener.
 */
package app.login;

import com.wellara.eos.basecomponent.R;

import app.login.LoginViewModel.ResultListener;
import app.login.service.LoginCallback;
import app.util.ToastUtil;

import app.serviceinfo.AppContextHolder;
import vendor.common.base.log.Logger;

public class SendCodeCallback implements LoginCallback<String, String> {
    public final ResultListener callback;
    public final LoginViewModel owner;

    public SendCodeCallback(LoginViewModel loginViewModel, ResultListener resultListener) {
        owner = loginViewModel;
        callback = resultListener;
    }

    @Override
    public void onSuccess(String tag, String s) {
        ToastUtil.show(AppContextHolder.getString(R.string.verification_code_sent));
        callback.onSuccess();
    }

    @Override
    public void onFail(String tag, int code, String msg) {
        // Only the tag argument is logged; the message goes to the listener along with the code.
        Logger.write(LoginViewModel.TAG, tag);
        callback.onError(code, msg);
    }

    @Override
    public void onCancel() {

    }
}
