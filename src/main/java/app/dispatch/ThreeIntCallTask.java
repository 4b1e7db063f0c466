/*
 * Defers three ints to a VideoSizeListener: run() forwards code, eventType and status to
 * onVideoSize.
 */
package app.dispatch;

import app.dispatch.listener.VideoSizeListener;

public class ThreeIntCallTask implements Runnable{
    public final LiveRoomClient client;
    public final VideoSizeListener listener;
    public final int code;
    public final int eventType;
    public final int status;
    public ThreeIntCallTask(LiveRoomClient client, VideoSizeListener listener, int code, int eventType, int status) {
        this.client = client;
        this.listener = listener;
        this.code = code;
        this.eventType = eventType;
        this.status = status;
    }

   

    @Override
    public void run() {
        // code is received as ret, eventType as eventType and status as status; the order matches
        // the constructor.
        this.listener.onVideoSize(this.code, this.eventType, this.status);
    }
}
