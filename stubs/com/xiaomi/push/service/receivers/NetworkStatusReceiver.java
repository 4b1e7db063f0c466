package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the MiPush SDK network-state receiver: a network change is handled on a worker
 * through the static entry a(receiver, context); the stand-in has no push service to wake.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void a(NetworkStatusReceiver receiver, Context context) {
    }
}
