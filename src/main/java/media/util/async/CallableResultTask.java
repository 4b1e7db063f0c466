package media.util.async;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class CallableResultTask implements Runnable {
    public final ResultHolder holder;
    public final Callable callable;
    public final CountDownLatch latch;

    public CallableResultTask(ResultHolder paramResultHolder, Callable paramCallable, CountDownLatch paramCountDownLatch) {
        this.holder = paramResultHolder;
        this.callable = paramCallable;
        this.latch = paramCountDownLatch;
    }

    public void run() {
        try {
            // If call throws, the wrapped exception is rethrown on the handler thread and
            // countDown still runs, so the waiter is released. The stack trace is copied from the cause.
            this.holder.value = this.callable.call();
        } catch (Exception localException) {
            RuntimeException localRuntimeException = new RuntimeException("Callable threw exception: " + localException);
            localRuntimeException.setStackTrace(localException.getStackTrace());

            throw localRuntimeException;
        } finally {
            this.latch.countDown();
        }
    }
}
