package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK: init answers with a registration id at once; getRegistrationID
 * returns it (empty before init).
 */
public class JPushInterface {

    private static String registrationId = "";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = "jpush-" + UUID.randomUUID().toString();
        }
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
