package app.login.ui;

import android.view.View;

import app.login.LoginViewModel;
import app.tracking.TrackingManager;
import com.wellara.eos.basecomponent.track.code.TrackZttLoginAuthWechat;

public class WechatLoginButtonListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public WechatLoginButtonListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.INSTANCE.sendTrackData(new TrackZttLoginAuthWechat());
        LoginViewModel.getInstance().registerWeChatAuth();
        // Each click adds another observer. LiveData removes them only when the fragment's
        // lifecycle is destroyed.
        LoginViewModel.getInstance().pendingBundle.observe(fragment, new WechatTokenObserver(this));
    }
}
