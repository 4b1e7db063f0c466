/*
 * Account settings screen backed by AccountViewModel. initView sets a white status bar and
 * attaches click listeners, each receiving this activity, to the phone, wechat and close-account
 * rows. initData asks the shared LoginViewModel to query the phone binding, then observes its user
 * data and its wechat-bound LiveData.
 */
package com.wellara.eos.userpagecomponent.activity;

import android.support.annotation.NonNull;

import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity;
import com.wellara.eos.userpagecomponent.R;
import com.wellara.eos.userpagecomponent.viewmodel.AccountViewModel;

import app.login.LoginViewModel;
import app.util.statusbar.StatusBarUtils;
import app.user.shop.AccountPhoneObserver;
import app.user.shop.WechatBindObserver;
import app.user.shop.PhoneRebindOpenListener;
import app.user.shop.AccountActionListener;
import app.user.shop.CloseAccountOpenListener;

public class AccountActivity extends BaseMvvmActivity<AccountViewModel> {

    @NonNull
    @Override
    public Class<AccountViewModel> getViewModelClass() {
        return AccountViewModel.class;
    }

    @Override
     public void initView() {
        StatusBarUtils.setStatusBar(getWindow(),true, R.drawable.rect_white);
        findViewById(R.id.phone_number_layout).setOnClickListener(new PhoneRebindOpenListener(this));
        findViewById(R.id.wechat_number_layout).setOnClickListener(new AccountActionListener(this));
        findViewById(R.id.rl_close_account).setOnClickListener(new CloseAccountOpenListener(this));
    }

    @Override
    public void initData() {
        LoginViewModel.getInstance().queryPhoneBindInfo();
        // Both observers use this activity as lifecycle owner, so they get the latest value once
        // it starts and stop receiving values after it is destroyed.
        LoginViewModel.getInstance().getUserData().observe(this, new AccountPhoneObserver(this));
        LoginViewModel.getInstance().getWeixinBoundLiveData().observe(this, new WechatBindObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

}
