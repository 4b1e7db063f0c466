/*
 * Handles a WeChat authorization bundle posted to the view model's pendingBundle for the WeChat
 * login screen.
 */
package app.login.ui;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import app.login.LoginViewModel;

public class WechatAuthObserver implements Observer<Bundle> {
    public final WechatLoginClickListener clickListener;

    public WechatAuthObserver(WechatLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onChanged(@Nullable Bundle bundle) {
        // A non-null bundle clears the session, binds WeChat with WechatLoginCallback, and then
        // posts null so the same bundle is not handled twice. The null value arrives back here and
        // is ignored.
        if (bundle != null) {
            LoginViewModel.getInstance().clearSession();
            LoginViewModel.getInstance().bindWeChat(bundle, new WechatLoginCallback(this));
            LoginViewModel.getInstance().pendingBundle.postValue(null);
        }
    }
}
