package com.shared.base.core.utils.startup;

import android.os.SystemClock;

/**
 * Work done first in Application.onCreate, before any component: notes when startup began.
 */
public class EarlyInit {
    public static volatile long startupElapsedRealtime;

    public static void run() {
        startupElapsedRealtime = SystemClock.elapsedRealtime();
    }
}
