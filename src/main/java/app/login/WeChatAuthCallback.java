/*
 * Callback for LoginViewModel.registerWeChatAuth that acts only on failure. An error code of
 * exactly -1 shows the wechat_install string as a toast. Other codes, success and cancel do
 * nothing.
 */
package app.login;

import com.wellara.eos.basecomponent.R;

import app.login.service.LoginCallback;
import app.util.ToastUtil;

import app.serviceinfo.AppContextHolder;

public class WeChatAuthCallback implements LoginCallback<String, String> {
    public final LoginViewModel owner;

    public WeChatAuthCallback(LoginViewModel loginViewModel) {
        owner = loginViewModel;
    }

    @Override
    public void onSuccess(String value, String s) {

    }

    @Override
    public void onFail(String tag, int code, String msg) {
        if (code == -1) {
            ToastUtil.show(AppContextHolder.getString(R.string.wechat_install));
        }
    }

    @Override
    public void onCancel() {

    }
}
