/*
 * Hosts the login screen: getLayoutId supplies layout_login_activity to the base activity, and
 * onCreate puts a new LoginFragment into fragment_container.
 */
package com.wellara.eos.dalrovel.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellara.eos.basecomponent.base.activity.BaseActivity;
import com.wellara.eos.dalrovel.R;

import app.login.ui.LoginFragment;

public class LoginActivity extends BaseActivity {

    private void showLoginFragment(){
        LoginFragment loginFragment = new LoginFragment();
        // commitAllowingStateLoss does not throw if state was already saved, though such a commit
        // can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,loginFragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so after recreation replace swaps out any restored fragment for
        // a fresh one.
        showLoginFragment();
    }


}
