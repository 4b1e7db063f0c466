/*
 * Defers a response: run() passes the stored code and two strings to onResponse.
 */
package app.dispatch;

import app.dispatch.listener.ResponseListener;

public class ResponseTask implements Runnable {
    public final int code;
    public final ResponseListener listener;
    public final String textOne;
    public final String textTwo;

    public ResponseTask(LiveRoomClient client, ResponseListener listener, int code, String streamInfo, String requestSeq) {
        this.client = client;
        this.listener  = listener;
        this.code  = code;
        // streamInfo is stored in textOne and requestSeq in textTwo; onResponse receives them as
        // its first and second strings, in that order.
        this.textOne  = streamInfo;
        this.textTwo = requestSeq;
    }

    public final LiveRoomClient client;

    @Override
    public void run() {
        this.listener.onResponse(this.code, this.textOne, this.textTwo);
    }
}
