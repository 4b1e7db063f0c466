/*
 * Defers a control event: run() passes the stored code and three strings to the ControlListener.
 */
package app.dispatch;

import app.dispatch.listener.control.ControlListener;

public class ThreeStringCallTask implements Runnable {
    public final int code;
    public final ControlListener listener;
    public final String textOne;
    public final String textTwo;
    public final String textThree;
    
    public ThreeStringCallTask(LiveRoomClient client, ControlListener listener, int code, String payload, String text, String desc) {
        this.client = client;
        this.listener=listener;
        this.code = code;
        // payload, text and desc are stored in textOne, textTwo and textThree, and are passed in
        // that order.
        this.textOne = payload;
        this.textTwo = text;
        this.textThree = desc;
    }

    public final LiveRoomClient client;

    @Override
    public void run() {
        // Four arguments of types int and String select the four-parameter onControl overload at
        // compile time.
        listener.onControl(code , textOne , textTwo , textThree);
    }
}
