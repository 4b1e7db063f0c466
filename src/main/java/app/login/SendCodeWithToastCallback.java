/*
 * Reports the code request made by LoginViewModel.sendVerificationCode, with the same bodies as
 * SendCodeCallback. Success shows the code-sent toast before the listener runs. Failure logs the
 * tag under the view model's tag and forwards code and message.
 */
package app.login;

import com.wellara.eos.basecomponent.R;

import app.login.LoginViewModel.ResultListener;
import app.login.service.LoginCallback;
import app.util.ToastUtil;

import app.serviceinfo.AppContextHolder;
import vendor.common.base.log.Logger;

public class SendCodeWithToastCallback implements LoginCallback<String, String> {
    public final ResultListener callback;
    public final LoginViewModel owner;

    public SendCodeWithToastCallback(LoginViewModel loginViewModel, ResultListener resultListener) {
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
        Logger.write(LoginViewModel.TAG, tag);
        callback.onError(code, msg);
    }

    @Override
    public void onCancel() {

    }
}
