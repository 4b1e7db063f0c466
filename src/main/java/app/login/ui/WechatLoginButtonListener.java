package app.login.ui;

import android.view.View;

import app.login.LoginViewModel;
import app.tracking.TrackingManager;
import com.wellara.eos.basecomponent.track.code.TrackZttLoginAuthWechat;

public class WechatLoginButtonListener implements View.OnClickListener {
    public final LoginFragment fragment;
    private WechatTokenObserver tokenObserver;

    public WechatLoginButtonListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.INSTANCE.sendTrackData(new TrackZttLoginAuthWechat());
        LoginViewModel.getInstance().registerWeChatAuth();
        // Each click replaces the previous observer, so only one is registered at a time.
        // LiveData also removes it when the fragment's lifecycle is destroyed.
        if (tokenObserver != null) {
            LoginViewModel.getInstance().pendingBundle.removeObserver(tokenObserver);
        }
        tokenObserver = new WechatTokenObserver(this);
        LoginViewModel.getInstance().pendingBundle.observe(fragment, tokenObserver);
    }
}
