/*
 * Defers a three-value callback: run() passes the stored code and two strings to onThreeStrings.
 */
package app.dispatch;

import app.dispatch.listener.ThreeStringListener;

public class ThreeArgStringCallTask implements Runnable {
    public final int code;
    public final String textOne;
    public final String textTwo;
    public final ThreeStringListener listener;
    
    public ThreeArgStringCallTask(LiveRoomClient client, ThreeStringListener listener, int code, String roomId, String userId) {
        this.client = client;
        this.listener  = listener;
        this.code  = code;
        // roomId is stored in textOne and userId in textTwo; onThreeStrings receives them as first
        // and second.
        this.textOne = roomId;
        this.textTwo = userId;
    }

    public final LiveRoomClient client;

    @Override
    public void run() {
        this.listener.onThreeStrings(this.code, this.textOne, this.textTwo);
    }
}
