package app.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Handles events on its own looper thread: the thread runs EventProcessorTask, which prepares the
 * looper and sets up the handler with the given callback.
 */
public class EventProcessor {
    public final Handler.Callback callback;
    public volatile Handler handler;

    public EventProcessor(Handler.Callback callback, String name) {
        this.callback = callback;
        new Thread(new EventProcessorTask(this), name).start();
    }

    public static void setUpHandler(EventProcessor processor) {
        processor.handler = new Handler(Looper.myLooper(), processor.callback);
    }
}
