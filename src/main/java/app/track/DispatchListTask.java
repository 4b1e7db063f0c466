/*
 * A Runnable given to the sender as the success task. It passes the sent batch to the dispatcher,
 * which notifies listeners and recycles each event.
 */
package app.track;

import java.util.List;

public class DispatchListTask implements Runnable {

    public final TrackDispatcher dispatcher;
    public final List list;

    public DispatchListTask(TrackDispatcher dispatcher, List list) {
        this.dispatcher = dispatcher;
        this.list = list;
    }

    @Override
    public void run() {
        TrackDispatcher.dispatchBatch(dispatcher, list);
    }
}
