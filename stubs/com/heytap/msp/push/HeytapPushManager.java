package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * Stand-in for the OPPO (Heytap) push SDK: register takes the app key and secret and answers with
 * a register id at once; getRegisterID returns it (null before register).
 */
public class HeytapPushManager {

    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID().toString();
        }
    }

    public static String getRegisterID() {
        return registerId;
    }
}
