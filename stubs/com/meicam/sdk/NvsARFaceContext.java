package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Meicam SDK's AR face context: the face callbacks it holds (e: face lost /
 * detected, f: error) and the main-thread handler (g_3) its event runnables are posted to. The
 * member names are the SDK's own.
 */
public class NvsARFaceContext {
    /** Face callback. */
    public interface a_2 {
        void a();
    }

    /** Error callback: message and code. */
    public interface b_2 {
        void a(String message, int code);
    }

    /** Native event sink: item loaded, face lost, error. */
    public interface c_2 {
        void a(String item);

        void a();

        void a(String message, int code);
    }

    /** Delivers an item event to the face callback captured when it was posted. */
    public class d_2 implements Runnable {
        public final String item;
        public final a_2 callback;

        public d_2(String item, a_2 callback) {
            this.item = item;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.a();
            }
        }
    }

    public a_2 e;
    public b_2 f;
    public Handler g_3 = new Handler(Looper.getMainLooper());
}
