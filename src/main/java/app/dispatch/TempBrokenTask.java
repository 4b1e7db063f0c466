/*
 * Defers a temporary-break notice: run() passes the stored code and text to the
 * ConnectionListener's onTempBroken.
 */
package app.dispatch;

import app.dispatch.listener.ConnectionListener;

public class TempBrokenTask implements Runnable {
    public final int code;
    public final String text;
    public final ConnectionListener listener;
   

    public TempBrokenTask(LiveRoomClient client, ConnectionListener listener, int code, String text) {
        this.client = client;
        this.listener = listener;
        this.code = code;
        this.text = text;
    }

    /**
     * Assigned in the constructor above even though declared after it, as Java allows for final
     * fields.
     */
    public final LiveRoomClient client;


    @Override
    public void run() {
        listener.onTempBroken(code, text);
    }
}
