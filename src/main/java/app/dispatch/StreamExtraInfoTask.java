/*
 * Defers a stream extra-info update: run() passes the stored StreamInfo array and string to the
 * ConnectionListener's onStreamExtraInfoUpdated.
 */
package app.dispatch;

import app.dispatch.entity.StreamInfo;
import app.dispatch.listener.ConnectionListener;

public class StreamExtraInfoTask implements Runnable {
    public final StreamInfo[] streamInfos;
    public final LiveRoomClient client;
    public final ConnectionListener listener;
    public final String str;
    
    public StreamExtraInfoTask(LiveRoomClient client, ConnectionListener listener, StreamInfo[] streamInfos, String cutInStreamId) {
        this.client = client;
        this.listener = listener;
        this.streamInfos = streamInfos;
        // cutInStreamId is stored in str and arrives as the listener's roomId parameter.
        this.str = cutInStreamId;
    }

    @Override
    public void run() {
        listener.onStreamExtraInfoUpdated(streamInfos, str);
    }
}
