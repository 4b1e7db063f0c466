/*
 * Defers an int-and-string event: run() passes the stored values to onIntStringEvent.
 */
package app.dispatch;

import app.dispatch.listener.IntStringEventListener;

public class StringIntCallTask implements Runnable {
    public final String text;
    public final int type;
    public final IntStringEventListener listener;


    public StringIntCallTask(LiveRoomClient client, IntStringEventListener listener, int i, String s) {
        this.client = client;
        this.listener = listener;
        // i becomes type and s becomes text; onIntStringEvent receives them as width and errorMsg,
        // in that order.
        this.type = i;
        this.text = s;
    }

    public final LiveRoomClient client;

    @Override
    public void run() {
        this.listener.onIntStringEvent(this.type, this.text);
    }
}
