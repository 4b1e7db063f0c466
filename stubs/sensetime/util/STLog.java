package sensetime.util;

import android.util.Log;

/**
 * Stand-in for the SenseTime demo's log helper.
 */
public class STLog {
    private static final String TAG = "STLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
