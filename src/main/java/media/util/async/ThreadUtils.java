/*
 * Static helpers that block the calling thread on a latch or a thread join without losing
 * interrupts: each loop retries after InterruptedException and re-sets the interrupt flag before
 * returning. callOnHandler and runOnHandler post work to a Handler and wait on a one-count latch
 * that the posted task counts down. ThreadOwnership pins an object to one thread.
 */
package media.util.async;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static void runUninterruptibly(InterruptibleRunnable paramInterruptibleRunnable) {
        // The task is simply rerun after each interrupt; the flag is restored only once the task
        // completes.
        boolean bInterrupted = false;
        while (true) {
            try {
                paramInterruptibleRunnable.run();
                if (bInterrupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            } catch (InterruptedException localInterruptedException) {
                bInterrupted = true;
            }
        }
    }

    public static boolean joinWithTimeout(Thread paramThread, long paramLong) {
        long l = SystemClock.elapsedRealtime();
        boolean bInterrupted = false;
        long timeout = paramLong;

        // The timeout > 0 check keeps join(0), which would wait forever, from ever being called;
        // for example a 1000 ms limit interrupted at 300 ms joins again for 700 ms.
        while ((timeout > 0L)) {
            try {
                paramThread.join(timeout);
            } catch (InterruptedException localInterruptedException) {
                //update remaining timeout
                timeout = paramLong - (SystemClock.elapsedRealtime() - l);
                bInterrupted = true;
                continue;
            }
            break;
        }

        if (bInterrupted) {
            Thread.currentThread().interrupt();
        }

        // Returns true only if the thread has ended, whether or not the time ran out.
        return !paramThread.isAlive();
    }

    public static void joinUninterruptibly(Thread paramThread) {
        runUninterruptibly(new ThreadJoinTask(paramThread));
    }

    public static void awaitUninterruptibly(CountDownLatch paramCountDownLatch) {
        runUninterruptibly(new LatchAwaitTask(paramCountDownLatch));
    }

    public static boolean awaitLatchTimeout(CountDownLatch paramCountDownLatch, long paramLong) {
        long l = SystemClock.elapsedRealtime();
        boolean bInterrupted = false;
        boolean result = false;
        long timeout = paramLong;
        // The body runs once even for a zero timeout, where await just reports whether the count
        // is already zero; false means the time ran out.
        do {
            try {
                result = paramCountDownLatch.await(timeout, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException localInterruptedException) {
                bInterrupted = true;
                timeout = paramLong - (SystemClock.elapsedRealtime() - l);
            }
        }
        while (timeout > 0L);

        if (bInterrupted) {
            Thread.currentThread().interrupt();
        }

        return result;
    }

    public static <V> V callOnHandler(Handler paramHandler, Callable<V> paramCallable) {
        ResultHolder localResultHolder = new ResultHolder();
        final CountDownLatch localCountDownLatch = new CountDownLatch(1);
        paramHandler.post(new CallableResultTask(localResultHolder, paramCallable, localCountDownLatch));
        // Must not be called on the handler's own thread, as the wait would block the task it is
        // waiting for; a throwing callable leaves the value null.
        awaitUninterruptibly(localCountDownLatch);

        return (V) localResultHolder.value;
    }

    public static void runOnHandler(Handler paramHandler, Runnable paramRunnable) {
        CountDownLatch localCountDownLatch = new CountDownLatch(1);
        paramHandler.post(new RunnableLatchTask(paramRunnable, localCountDownLatch));
        awaitUninterruptibly(localCountDownLatch);
    }

    public static class ThreadOwnership {
        /**
         * Owner is the constructing thread; after release, the next checkThread caller becomes
         * owner.
         */
        public Thread owner = Thread.currentThread();

        public void checkThread() {
            if (this.owner == null) {
                this.owner = Thread.currentThread();
            }

            if (Thread.currentThread() != this.owner) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        public void release() {
            this.owner = null;
        }
    }

    public static abstract interface InterruptibleRunnable {
        public abstract void run()
                throws InterruptedException;
    }
}
