/*
 * Runs RxJava requests one after another. enqueue subscribes a task at once while the idle flag is
 * set, and otherwise parks the task and its callback in pending. QueueResultDispatcher and
 * QueueErrorDispatcher send each outcome back through dispatch to deliver. deliver sets idle,
 * calls the callback, then takes the next pending pair and executes it. A shared instance is
 * available through getInstance and ChatQueueFactory.
 */
package app.im.chat2;

import android.util.Pair;

import app.im2.LazySingleton;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import rx.Observable;
import rx.functions.Action1;

// Runs one request at a time; requests arriving while one is running wait in pending.
public class RequestQueue<T> {
    public static LazySingleton<RequestQueue> factory = new ChatQueueFactory();
    public BlockingDeque<Pair<Observable<T>, ResultCallback<T>>> pending = new LinkedBlockingDeque<>();
    public boolean idle = true;
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * execute declares InterruptedException, so enqueue catches it and prints the stack trace
     * instead of passing it on.
     */
    public void enqueue(Observable<T> task, ResultCallback<T> resultCallback) {
        try {
            execute(task, resultCallback);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void execute(Observable<T> task, ResultCallback<T> resultCallback) throws InterruptedException {
        if (idle) {
            idle = false;
            // an error delivers null to the callback
            task.doOnError(new QueueErrorDispatcher(this, resultCallback))
                    .subscribe(new QueueResultDispatcher(this, resultCallback), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // already delivered by QueueErrorDispatcher
                        }
                    });
        } else {
            pending.add(new Pair<>(task, resultCallback));
        }
    }

    private void deliver(T result, ResultCallback<T> resultCallback) {
        // idle is set before onResult runs, so a callback that enqueues a new request has it
        // subscribed at once instead of parked.
        idle = true;
        resultCallback.onResult(result);
        if (pending.size() > 0) {
            try {
                // take only runs after size showed an element, so on one thread it does not block.
                // If the callback has already started another task, idle is false again and
                // execute puts this pair back into pending.
                Pair<Observable<T>, ResultCallback<T>> pair = pending.take();
                execute(pair.first, pair.second);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void dispatch(RequestQueue queue, Object result,  ResultCallback resultCallback) {
        queue.deliver(result, resultCallback);
    }

    public static RequestQueue getInstance() {
        return factory.get();
    }
}
