package app.login.ui;

import android.view.View;

import app.login.LoginViewModel;
import app.tracking.TrackingManager;
import com.wellara.eos.basecomponent.track.code.TrackZttLoginAuthWechat;

public class WechatLoginClickListener implements View.OnClickListener {

    public final WechatLoginFragment fragment;

    public WechatLoginClickListener(WechatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginViewModel.getInstance().registerWeChatAuth();
        TrackingManager.INSTANCE.sendTrackData(new TrackZttLoginAuthWechat());
        // Each click adds another observer. LiveData removes them only when the fragment's
        // lifecycle is destroyed.
        LoginViewModel.getInstance().pendingBundle.observe(fragment, new WechatAuthObserver(this));
    }
}
