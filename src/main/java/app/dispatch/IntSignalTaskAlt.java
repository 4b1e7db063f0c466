/*
 * Holds an IntSignalListener and an int until run() is called, then passes the int to onIntSignal.
 * Nothing changes between runs, so repeating run() repeats the same call.
 */
package app.dispatch;

import app.dispatch.listener.control.IntSignalListener;

public class IntSignalTaskAlt implements Runnable {

    public final LiveRoomClient client;
    public final IntSignalListener listener;
    public final int code;

    public IntSignalTaskAlt(LiveRoomClient client, IntSignalListener listener, int code) {
        this.client = client;
        this.listener = listener;
        this.code = code;
    }


    @Override
    public void run() {
        this.listener.onIntSignal(this.code);
    }


}
