package com.quavatro.meelivevideo.utilities;

import android.content.Context;

/**
 * Stand-in for the media SDK's toolkit: the user id the SDK tags its streams and reports with,
 * and the application context it runs in.
 */
public class SDKToolkit {
    private static volatile String uid = "";
    private static volatile Context applicationContext;

    public static String getUID() {
        return uid;
    }

    public static void setUID(String id) {
        uid = id;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
