/*
 * Runnable that, when run, calls Worker.doWork on the stored worker.
 */
package app.sdk;

public class WorkerRunTask implements Runnable {
    public final Worker worker;

    // Worker Task Constructor
    public WorkerRunTask(Worker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        Worker.doWork(this.worker);
    }
}
