/*
 * Defers an integer signal: the constructor captures the listener and code, and run() passes that
 * code to onIntSignal. Because both fields are final, every run delivers the identical value.
 */
package app.dispatch;

import app.dispatch.listener.control.IntSignalListener;

public class IntSignalTask implements Runnable {
    public final LiveRoomClient client;
    public final int code;
    public final IntSignalListener listener;

    public IntSignalTask(LiveRoomClient client, IntSignalListener listener, int code) {
        this.client = client;
        this.listener = listener;
        this.code = code;
    }


    @Override
    public void run() {
        this.listener.onIntSignal(this.code);
    }


}
