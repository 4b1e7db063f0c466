/*
 * Writes network-layer debug lines to logcat under one tag.
 */
package com.wellara.core.network.utils;

import android.util.Log;

public class NetworkLogger {
    private static final String TAG = "Network";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
