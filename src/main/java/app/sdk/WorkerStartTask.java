/*
 * Runnable that starts the worker's target if getTarget returns non-null, and otherwise does
 * nothing.
 */
package app.sdk;

public class WorkerStartTask implements Runnable {
    public final Worker worker;

    public WorkerStartTask(Worker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (Worker.getTarget(this.worker) != null) {
            Worker.getTarget(this.worker).start();
        }
    }
}
