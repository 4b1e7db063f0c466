/*
 * Runnable that runs a wrapped task and then counts down a latch, so a thread blocked in
 * runOnHandler resumes even if the task throws.
 */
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
        try {
            this.runnable.run();
        } finally {
            this.latch.countDown();
        }
    }
}
