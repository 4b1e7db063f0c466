package app.sdk;

/**
 * A job run once on its own thread: WorkerStartTask starts the thread, which runs the job through
 * WorkerRunTask.
 */
public class Worker {
    public final Runnable job;
    public final Thread target;

    public Worker(Runnable job, String name) {
        this.job = job;
        this.target = new Thread(new WorkerRunTask(this), name);
    }

    public static Thread getTarget(Worker worker) {
        return worker.target;
    }

    public static void doWork(Worker worker) {
        worker.job.run();
    }
}
