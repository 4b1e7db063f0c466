package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi MiPush SDK client: registerPush takes the app id and key and answers
 * with a registration id at once; getRegId returns it (null before registerPush).
 */
public class MiPushClient {

    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID().toString();
        }
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
