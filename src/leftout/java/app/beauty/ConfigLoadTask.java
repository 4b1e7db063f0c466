/*
 * On run, asks the manager's listener, read at that moment, to deliver a result to a new
 * ConfigLoadCallback; with no listener set, the run does nothing.
 */
package app.beauty;

import app.beauty.callback.ResultListener;

// Runs on a thread pool.
public class ConfigLoadTask implements Runnable {
    public final BeautyManager manager;

    public ConfigLoadTask(BeautyManager beautyManager) { manager = beautyManager; }

    @Override
    public void run() {
        ResultListener cb = BeautyManager.getCallback(manager);
        if (cb != null) {
            cb.onResult(0, new ConfigLoadCallback(this));
        }
    }
}
