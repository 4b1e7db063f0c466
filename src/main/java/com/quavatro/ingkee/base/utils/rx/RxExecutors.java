/*
 * Wraps RxJava 1 schedulers as executors. Each submitted task gets its own worker, and the
 * returned worker doubles as the Subscription that cancels it.
 */
package com.quavatro.ingkee.base.utils.rx;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Runs work on RxJava's schedulers: Io for blocking work, Computation for timed work.
 */
public class RxExecutors {
    public static final IoExecutor Io = new IoExecutor();
    public static final ComputationExecutor Computation = new ComputationExecutor();

    public static final class IoExecutor implements Executor {
        @Override
        public void execute(Runnable task) {
            submit(task);
        }

        public Subscription submit(Runnable task) {
            Scheduler.Worker worker = Schedulers.io().createWorker();
            // Unsubscribing in finally releases the worker after the task, even when the task
            // throws.
            worker.schedule(() -> {
                try {
                    task.run();
                } finally {
                    worker.unsubscribe();
                }
            });
            // Unsubscribing this before the task starts cancels it. execute discards it, so tasks
            // passed through the Executor interface cannot be cancelled.
            return worker;
        }
    }

    public static final class ComputationExecutor {
        /**
         * Runs the task after initialDelay, then every period, until the subscription is ended.
         */
        public Subscription schedulePeriodically(Action0 task, long initialDelay, long period, TimeUnit unit) {
            // This worker is not released here: the task keeps repeating until the caller
            // unsubscribes the returned Subscription.
            Scheduler.Worker worker = Schedulers.computation().createWorker();
            worker.schedulePeriodically(task, initialDelay, period, unit);
            return worker;
        }

        public Subscription schedulePeriodically(Runnable task, long initialDelay, long period, TimeUnit unit) {
            // The cast to Action0 picks the overload above, which a bare method reference could
            // match as well as this one.
            return schedulePeriodically((Action0) task::run, initialDelay, period, unit);
        }

        public Subscription delay(Runnable task, long delay, TimeUnit unit) {
            Scheduler.Worker worker = Schedulers.computation().createWorker();
            // As in IoExecutor, the one-shot task releases its worker once it has run.
            worker.schedule(() -> {
                try {
                    task.run();
                } finally {
                    worker.unsubscribe();
                }
            }, delay, unit);
            return worker;
        }
    }
}
