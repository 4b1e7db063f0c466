package com.quavatro.meelivevideo.zego.util;

import android.util.Log;

/**
 * Log lines of the Zego room client, under one tag.
 */
public class ZegoLog {
    public static final String TAG = "ZegoLive";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
