package media.util.async;

import java.util.concurrent.CountDownLatch;

public final class RunnableLatchTask implements Runnable {

    public final Runnable runnable;
    public final CountDownLatch latch;

    public RunnableLatchTask(Runnable paramRunnable, CountDownLatch paramCountDownLatch) {
        this.runnable = paramRunnable;
        this.latch = paramCountDownLatch;
    }

    public void run() {
        // countDown follows run with no finally, so a runnable that throws leaves the latch
        // uncounted.
        this.runnable.run();
        this.latch.countDown();
    }
}
