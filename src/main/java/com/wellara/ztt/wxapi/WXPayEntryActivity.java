package com.wellara.ztt.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wellara.eos.dorrorio.pay.PayManager;

/**
 * The activity the WeChat app answers a payment at (<applicationId>.wxapi.WXPayEntryActivity). It
 * takes WeChat's intent as WXEntryActivity does; the PayResp goes to PayManager, which matches it
 * to its order, and every answer closes this screen.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    public static final String TAG = "WXPayEntryActivity";

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayManager.Companion.getInstance().onPayResult((PayResp) resp);
        }
        finish();
    }
}
