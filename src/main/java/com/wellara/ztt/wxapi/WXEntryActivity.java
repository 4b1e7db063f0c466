package com.wellara.ztt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellara.eos.basecomponent.login.UserModel;

import app.login.LoginViewModel;
import app.login.service.LoginCallback;
import app.util.ToastUtil;
import login.wechat.WxAccount;

/**
 * The activity the WeChat app answers (<applicationId>.wxapi.WXEntryActivity). A granted sign-in
 * is handed on as the response bundle: a signed-in user (the account screen's WeChat row) binds
 * that WeChat to the account, otherwise it goes through LoginViewModel's pendingBundle, where the
 * login screens pass it to WxAccount; every other answer only closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WxAccount.getInstance(UserModel.class).getAppId(), false);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            if (LoginViewModel.getInstance().isLoggedIn()) {
                LoginViewModel.getInstance().resumeWeChatLogin(bundle, new BindResult());
            } else {
                LoginViewModel.getInstance().pendingBundle.postValue(bundle);
            }
        }
        finish();
    }

    /** The binding's outcome: the bind flags are fetched again, or the refusal is shown. */
    static class BindResult implements LoginCallback<Boolean, String> {
        @Override
        public void onSuccess(String resultCode, Boolean result) {
            LoginViewModel.getInstance().queryPhoneBindInfo();
        }

        @Override
        public void onFail(String failCode, int num, String userData) {
            ToastUtil.show(userData);
        }

        @Override
        public void onCancel() {
        }
    }
}
