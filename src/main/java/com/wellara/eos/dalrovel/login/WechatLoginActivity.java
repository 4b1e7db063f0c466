/*
 * Hosts the WeChat login screen: getLayoutId supplies layout_wechat_login_activity to the base
 * activity, and onCreate puts a new WechatLoginFragment into fragment_container, then reports a
 * TrackZttLoginOpen event through TrackingManager.
 */
package com.wellara.eos.dalrovel.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellara.eos.basecomponent.base.activity.BaseActivity;
import com.wellara.eos.basecomponent.track.code.TrackZttLoginOpen;
import com.wellara.eos.dalrovel.R;

import app.login.ui.WechatLoginFragment;
import app.tracking.TrackingManager;

public class WechatLoginActivity  extends BaseActivity {

    private void showWechatLoginFragment(){

        WechatLoginFragment wechatLoginFragment = new WechatLoginFragment();
        // commitAllowingStateLoss does not throw if state was already saved, though such a commit
        // can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,wechatLoginFragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wechat_login_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWechatLoginFragment();
        // Sent on every onCreate, so recreating the activity, for example on rotation, reports the
        // open event again.
        TrackingManager.INSTANCE.sendTrackData(new TrackZttLoginOpen());
    }

}
