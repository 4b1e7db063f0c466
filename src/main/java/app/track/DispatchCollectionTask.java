/*
 * A Runnable that hands a batch back to its dispatcher's requeue. TrackDispatcher.flush gives it
 * to the sender as the failure task, so unsent events return to the front of the queue.
 */
package app.track;

import java.util.List;

public class DispatchCollectionTask implements Runnable {

    public final TrackDispatcher dispatcher;
    public final List collection;

    public DispatchCollectionTask(TrackDispatcher dispatcher, List collection) {
        this.dispatcher = dispatcher;
        this.collection = collection;
    }

    @Override
    public void run() {
        TrackDispatcher.requeueBatch(dispatcher, collection);
    }
}
