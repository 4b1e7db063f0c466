package app.sdk.core.login.stats;

import com.obronix.common.login.we_chat.bean.WxUserInfo;

import vendor.common.base.log.Logger;

/**
 * Reports a finished WeChat login with the WeChat user's public profile (null when the token path
 * never ran).
 */
public class LoginStatsReporter {
    public static final String TAG = "LoginStats";

    public final WxUserInfo userInfo;

    public LoginStatsReporter(WxUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void report() {
        if (userInfo == null) {
            Logger.info(TAG, "weixin login");
            return;
        }
        Logger.info(TAG, "weixin login openid=" + userInfo.openid + ", sex=" + userInfo.sex
                + ", country=" + userInfo.country + ", province=" + userInfo.province + ", city=" + userInfo.city);
    }
}
