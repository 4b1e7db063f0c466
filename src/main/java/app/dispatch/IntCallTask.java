/*
 * Carries one int to a VideoSizeListener: run() forwards the stored code to onCodeEvent rather
 * than onVideoSize, and the final field makes repeated runs deliver the same value.
 */
package app.dispatch;

import app.dispatch.listener.VideoSizeListener;

public class IntCallTask implements Runnable{


    public final VideoSizeListener listener;
    public final int code;
    public final LiveRoomClient client;

    public IntCallTask(LiveRoomClient client, VideoSizeListener listener, int code) {
        this.client = client;
        this.listener = listener;
        this.code = code;
    }



    @Override
    public void run() {
        this.listener.onCodeEvent(this.code);
    }
}
