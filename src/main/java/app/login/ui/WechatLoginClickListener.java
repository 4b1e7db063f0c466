package app.login.ui;

import android.view.View;

import app.login.LoginViewModel;
import app.tracking.TrackingManager;
import com.wellara.eos.basecomponent.track.code.TrackZttLoginAuthWechat;

public class WechatLoginClickListener implements View.OnClickListener {

    public final WechatLoginFragment fragment;

    private WechatAuthObserver authObserver;

    public WechatLoginClickListener(WechatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginViewModel.getInstance().registerWeChatAuth();
        TrackingManager.INSTANCE.sendTrackData(new TrackZttLoginAuthWechat());
        // Each click replaces the previous observer, so only one is registered at a time.
        // LiveData also removes it when the fragment's lifecycle is destroyed.
        if (authObserver != null) {
            LoginViewModel.getInstance().pendingBundle.removeObserver(authObserver);
        }
        authObserver = new WechatAuthObserver(this);
        LoginViewModel.getInstance().pendingBundle.observe(fragment, authObserver);
    }
}
