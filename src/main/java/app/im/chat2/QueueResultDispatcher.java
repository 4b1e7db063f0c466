/*
 * Forwards each item a queued task emits to RequestQueue.dispatch, which gives it to the callback
 * and then starts the next pending request.
 */
package app.im.chat2;

import rx.functions.Action1;

public class QueueResultDispatcher implements Action1 {

    public final RequestQueue.ResultCallback callback;
    public final RequestQueue queue;

    public QueueResultDispatcher(RequestQueue queue, RequestQueue.ResultCallback callback) {
        this.queue = queue;
        this.callback = callback;
    }

    @Override
    public void call(Object result) {
        RequestQueue.dispatch(queue, result, callback);
    }
}
