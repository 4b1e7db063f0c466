/*
 * Holds a Handler bound to the main Looper and a lazily created shared instance, used to post work
 * to the main thread or run it directly when already there.
 */
package media.util.async;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    public Handler handler;
    public static MainThreadHandler instance;
    public MainThreadHandler() {
        handler = null;

        handler = new Handler(Looper.getMainLooper());
    }
    public int post(Runnable runnable)
    {
        handler.post(runnable);

        // Always returns 0, whether or not the post was accepted.
        return 0;
    }
    /**
     * Runs at once when called on the main thread, else posts.
     */
    public void runOnMainThread(Runnable runnable)
    {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
    public static MainThreadHandler getInstance()
    {
        if (null == instance) {
            instance = new MainThreadHandler();
        }

        return instance;
    }
}
