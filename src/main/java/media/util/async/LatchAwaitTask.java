/*
 * InterruptibleRunnable that blocks on its latch until the count reaches zero;
 * awaitUninterruptibly repeats it when interrupted.
 */
package media.util.async;

import java.util.concurrent.CountDownLatch;

public final class LatchAwaitTask implements ThreadUtils.InterruptibleRunnable {
    public final CountDownLatch latch;

    public LatchAwaitTask(CountDownLatch paramCountDownLatch) {
        this.latch = paramCountDownLatch;
    }

    public void run()
            throws InterruptedException {
        this.latch.await();
    }
}
