package app.sdk.core.login.weixin;

import android.content.Intent;

/**
 * Stand-in for the Sina Weibo sign-in SDK's API holder: keeps the app key. No Weibo app answers,
 * so activity results carry nothing for it.
 */
public class WeixinApiHolder {
    private static final WeixinApiHolder INSTANCE = new WeixinApiHolder();

    private String appKey;

    public static WeixinApiHolder getInstance() {
        return INSTANCE;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
