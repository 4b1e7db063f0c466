/*
 * Defers a control event: run() passes the stored code, two strings and a boolean flag to the
 * ControlListener.
 */
package app.dispatch;

import app.dispatch.listener.control.ControlListener;

public class ThreeStringFlagCallTask implements Runnable {
    public final int code;
    public final String textOne;
    public final String textTwo;
    public final boolean flag;
    public final ControlListener listener;

    public ThreeStringFlagCallTask(LiveRoomClient client, ControlListener listener, int code, String seq, String fromUserId, boolean flag) {
        this.client = client;
        this.listener = listener;
        this.code = code;
        this.textOne = seq;
        this.textTwo = fromUserId;
        this.flag = flag;
    }

    public final LiveRoomClient client;

    @Override
    public void run() {
        // The trailing boolean selects an onControl overload distinct from the one ending in a
        // String, chosen at compile time.
        this.listener.onControl(this.code , this.textOne , this.textTwo , this.flag);
    }
}
