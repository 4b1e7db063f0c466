/*
 * Defers a control event: run() passes the stored code and two strings to the ControlListener.
 */
package app.dispatch;

import app.dispatch.listener.control.ControlListener;

public class ThreeArgCallTask implements Runnable {
    public final int code;
    public final String textOne;
    public final String textTwo;
    
    public ThreeArgCallTask(LiveRoomClient client, ControlListener listener, int code, String str1, String str2) {
        this.client = client;
        this.listener=listener;
        this.code = code;
        this.textOne = str1;
        this.textTwo = str2;
    }

    public final LiveRoomClient client;
    public final ControlListener listener;

    @Override
    public void run() {
        // With an int and two Strings, Java picks the three-parameter onControl overload at
        // compile time.
        listener.onControl(code , textOne , textTwo);
    }
}
