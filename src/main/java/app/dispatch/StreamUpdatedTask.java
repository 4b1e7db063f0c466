/*
 * Defers a stream update: run() forwards the stored code, StreamInfo array and string to
 * onStreamUpdated on a ConnectionListener.
 */
package app.dispatch;

import app.dispatch.entity.StreamInfo;
import app.dispatch.listener.ConnectionListener;

public class StreamUpdatedTask implements Runnable {
    public final LiveRoomClient client;
    public final ConnectionListener listener;
    public final int code;
    public final StreamInfo[] streamInfos;
    public final String str;
    
    public StreamUpdatedTask(LiveRoomClient client, ConnectionListener listener, int code, StreamInfo[] streamInfos, String str) {
        this.client = client;
        this.listener = listener;
        this.code = code;
        this.streamInfos = streamInfos;
        this.str = str;
    }

    @Override
    public void run() {
        // code is received as the listener's type parameter and str as roomId; the array reaches
        // the listener as the same reference.
        listener.onStreamUpdated(code, streamInfos, str);
    }
}
