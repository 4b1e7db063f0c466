/*
 * A Runnable that runs one flush of its dispatcher. The dispatcher posts it with a delay to send
 * queued events on a timer.
 */
package app.track;

public class DispatchFlushTask implements Runnable {
    public final TrackDispatcher dispatcher;

    public DispatchFlushTask(TrackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        TrackDispatcher.flushDispatcher(dispatcher);
    }
}
