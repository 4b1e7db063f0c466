/*
 * Periodic task scheduled by ShuziManager.init: while no smid is known, it asks the SDK for one
 * whenever the network is available, and once an smid exists it cancels its own schedule.
 */
package app.shuzi;

import android.content.Context;
import android.text.TextUtils;

import network.monitor.NetworkUtils;

public class ShuziInitTask implements Runnable {

    public final ShuziManager manager;
    public final Context context;

    public ShuziInitTask(ShuziManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {

        if (TextUtils.isEmpty(ShuziManager.getSmid())) {

            if (NetworkUtils.isNetworkAvailable(context)) {
                ShuziManager.startShuzi(manager, context);
            }

        } else {
            // 已经有值
            if (ShuziManager.getTask(manager) != null) {
                // Unsubscribing stops further runs; the surrounding null check covers a
                // subscription that is not yet stored or is already cleared.
                ShuziManager.getTask(manager).unsubscribe();
                ShuziManager.setTask(manager, null);
            }
        }
    }
}
