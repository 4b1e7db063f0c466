/*
 * InterruptibleRunnable that joins its thread, used by joinUninterruptibly.
 */
package media.util.async;

public final class ThreadJoinTask implements ThreadUtils.InterruptibleRunnable {
    public final Thread thread;

    public ThreadJoinTask(Thread paramThread) {
        this.thread = paramThread;
    }

    public void run()
            throws InterruptedException {
        this.thread.join();
    }
}
