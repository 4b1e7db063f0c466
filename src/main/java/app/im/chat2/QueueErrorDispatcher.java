/*
 * When a queued task fails, reports null to that task's callback through RequestQueue.dispatch,
 * which also marks the queue idle and starts the next pending task.
 */
package app.im.chat2;

import rx.functions.Action1;

public class QueueErrorDispatcher implements Action1<Throwable> {

    public final RequestQueue.ResultCallback callback;
    public final RequestQueue queue;

    public QueueErrorDispatcher(RequestQueue queue, RequestQueue.ResultCallback callback) {
        this.queue = queue;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        RequestQueue.dispatch(queue, null, callback);
    }
}
