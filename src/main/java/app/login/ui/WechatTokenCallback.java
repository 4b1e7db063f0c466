/*
 * Handles the WeChat bind result started from the phone login screen and logs each outcome.
 */
package app.login.ui;

import android.util.Log;

import app.login.LoginViewModel;

public class WechatTokenCallback implements LoginViewModel.LoginListener {
    public final WechatTokenObserver wechatObserver;

    public WechatTokenCallback(WechatTokenObserver wechatObserver) {
        this.wechatObserver = wechatObserver;
    }

    @Override
    public void onSuccess() {
        Log.i("wechat login", "wechat login success");
        // The fragment's privacyAgreed flag is used as a once-only guard. The first success sets
        // it and starts observing user data with WechatUserModelObserver, so repeat successes add
        // no second observer. A failure clears the session.
        if (!LoginFragment.isPrivacyAgreed(wechatObserver.wechatClickListener.fragment)) {
            LoginFragment.setPrivacyAgreed(wechatObserver.wechatClickListener.fragment, true);
            LoginViewModel.getInstance().getUserData().observe(wechatObserver.wechatClickListener.fragment, new WechatUserModelObserver(this));
        }
    }

    @Override
    public void onFailure() {
        Log.i("wechat login", "wechat login fail");
        LoginViewModel.getInstance().clearSession();
    }
}
