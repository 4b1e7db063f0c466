/*
 * Turns the response to LoginViewModel.queryPhoneBindInfo into two flags, for the "phone" and
 * "weixin" platforms, and posts both to the view model. A failure posts false for both.
 */
package app.login;

import android.text.TextUtils;

import app.login.service.LoginCallback;

import com.obronix.common.login.api.PhoneBindInfoModel;

public class PhoneBindInfoCallback implements LoginCallback<PhoneBindInfoModel, String> {
    public final LoginViewModel owner;

    public PhoneBindInfoCallback(LoginViewModel loginViewModel) {
        owner = loginViewModel;
    }

    @Override
    public void onSuccess(String s, PhoneBindInfoModel phoneBindInfoModel) {
        boolean isPhoneBound = false;
        boolean isWeixinBound = false;
        // A null response, data or list leaves both flags false, the same as a failure. Entries
        // with other plat values are skipped. For example, [phone, weixin, other] gives true and
        // true, and duplicate entries just set a flag again.
        if (!(phoneBindInfoModel == null || phoneBindInfoModel.data == null || phoneBindInfoModel.data.bindInfo == null)) {

            for (PhoneBindInfoModel.Data.BindInfo bindInfo : phoneBindInfoModel.data.bindInfo) {
                if (TextUtils.equals(bindInfo.plat, "phone")) {
                    isPhoneBound = true;
                } else if (TextUtils.equals(bindInfo.plat, "weixin")) {
                    isWeixinBound = true;
                }
            }
        }
        LoginViewModel.weixinBoundOf(owner).postValue(isWeixinBound);
        LoginViewModel.phoneBoundOf(owner).postValue(isPhoneBound);
    }

    @Override
    public void onFail(String s, int i, String s2) {
        LoginViewModel.phoneBoundOf(owner).postValue(false);
        LoginViewModel.weixinBoundOf(owner).postValue(false);
    }

    @Override
    public void onCancel() {

    }
}
