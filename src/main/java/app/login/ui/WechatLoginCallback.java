/*
 * Handles the WeChat bind result for WechatLoginFragment and logs each outcome.
 */
package app.login.ui;

import android.util.Log;

import app.login.LoginViewModel;

public class WechatLoginCallback implements LoginViewModel.LoginListener {
    public final WechatAuthObserver observer;

    public WechatLoginCallback(WechatAuthObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSuccess() {
        Log.i("wechat login", "wechat login success");
        // privacyAgreed acts as a once-only guard. The first success sets it and subscribes to
        // user data, so later successes add no further observer. A failure clears the session
        // instead.
        if (!WechatLoginFragment.isPrivacyAgreed(observer.clickListener.fragment)) {
            WechatLoginFragment.setPrivacyAgreed(observer.clickListener.fragment, true);
            LoginViewModel.getInstance().getUserData().observe(observer.clickListener.fragment, new WechatLoginObserver(this));
        }
    }

    @Override
    public void onFailure() {
        Log.i("wechat login", "wechat login fail");
        LoginViewModel.getInstance().clearSession();
    }
}
