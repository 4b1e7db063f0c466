/*
 * Handles a WeChat authorization bundle posted to pendingBundle for the phone login screen.
 */
package app.login.ui;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import app.login.LoginViewModel;

public class WechatTokenObserver implements Observer<Bundle> {
    public final WechatLoginButtonListener wechatClickListener;

    public WechatTokenObserver(WechatLoginButtonListener wechatClickListener) {
        this.wechatClickListener = wechatClickListener;
    }

    @Override
    public void onChanged(@Nullable Bundle bundle) {
        // A non-null bundle clears the session and binds WeChat with WechatTokenCallback. Posting
        // null afterwards stops the same bundle from being bound again, and that null comes back
        // here and is skipped.
        if (bundle != null) {
            LoginViewModel.getInstance().clearSession();
            LoginViewModel.getInstance().bindWeChat(bundle, new WechatTokenCallback(this));
            LoginViewModel.getInstance().pendingBundle.postValue(null);
        }
    }
}
