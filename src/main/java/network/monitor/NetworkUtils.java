/*
 * Reports the active network from ConnectivityManager as a small status code and derives
 * availability from it; isConnected and isNetworkAvailable give the same answer.
 */
package network.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network.
 */
public class NetworkUtils {
    /**
     * 1 when no network is connected, 2 on Wi-Fi, 3 on any other connection.
     */
    public static int getNetworkStatus(Context context) {
        NetworkInfo info = activeNetwork(context);
        // An active network that is still connecting counts as none; for example, Wi-Fi that has
        // not finished connecting gives 1.
        if (info == null || !info.isConnected()) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 3;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkStatus(context) != 1;
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
