/*
 * Defers an int-and-string result: run() passes the stored values to onIntStringResult.
 */
package app.dispatch;

import app.dispatch.listener.IntStringCallback;

public class TwoArgCallTask implements Runnable {
    public final int code;
    public final IntStringCallback listener;
    public final String text;

    

    public TwoArgCallTask(LiveRoomClient client, IntStringCallback listener, int type, String s) {
        this.client = client;
        this.listener  = listener;
        // The type argument is stored as code and reaches onIntStringResult as eventType, with s
        // as message.
        this.code = type;
        this.text = s;
    }

    public final LiveRoomClient client;


    @Override
    public void run() {
        this.listener.onIntStringResult(this.code, this.text);
    }
}
