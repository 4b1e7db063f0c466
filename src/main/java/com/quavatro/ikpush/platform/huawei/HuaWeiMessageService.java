package com.quavatro.ikpush.platform.huawei;

import com.huawei.hms.push.HmsMessageService;

/**
 * Receives the HMS push token; HuaWeiChannel registers it when a user logs in.
 */
public class HuaWeiMessageService extends HmsMessageService {

    public static String token;

    @Override
    public void onNewToken(String newToken) {
        token = newToken;
    }
}
