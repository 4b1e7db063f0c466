/*
 * Turns the running thread into a looper thread for an EventProcessor. Looper.prepare must come
 * before setUpHandler, and Looper.loop then blocks until the looper quits.
 */
package app.sdk;

import android.os.Looper;

public class EventProcessorTask implements Runnable {
    public final EventProcessor owner;

    public EventProcessorTask(EventProcessor eventProcessor) {
        this.owner = eventProcessor;
    }

    @Override
    public void run() {
        Looper.prepare();
        EventProcessor.setUpHandler(this.owner);
        Looper.loop();
    }
}
