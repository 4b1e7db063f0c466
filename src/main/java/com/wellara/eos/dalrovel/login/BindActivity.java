/*
 * Hosts the phone-binding screen: getLayoutId supplies layout_bind_activity to the base activity,
 * and onCreate puts a new BindPhoneFragment into fragment_container.
 */
package com.wellara.eos.dalrovel.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellara.eos.basecomponent.base.activity.BaseActivity;
import com.wellara.eos.dalrovel.R;

import app.login.ui.BindPhoneFragment;

public class BindActivity extends BaseActivity{

    private void showBindFragment(){
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
        // commitAllowingStateLoss does not throw if state was already saved, though such a commit
        // can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,bindPhoneFragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bind_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so after recreation replace swaps out any restored fragment for
        // a fresh one.
        showBindFragment();
    }
}
