/*
 * Defers a stream-list notification: run() passes the stored MixStreamInfo array and string to
 * onStreams.
 */
package app.dispatch;

import app.dispatch.entity.MixStreamInfo;
import app.dispatch.listener.StreamsListener;

public class StreamArrayTask implements Runnable {
    public final LiveRoomClient client;
    public final StreamsListener listener;
    public final MixStreamInfo[] streamInfos;
    public final String str;
    
    public StreamArrayTask(LiveRoomClient client, StreamsListener listener, MixStreamInfo[] streamInfos, String cutInStreamId) {
        this.client = client;
        this.listener = listener;
        this.streamInfos = streamInfos;
        // cutInStreamId is kept in str and reaches onStreams as its streamId parameter; the array
        // is stored by reference, not copied.
        this.str = cutInStreamId;
    }

    @Override
    public void run() {
        listener.onStreams(streamInfos, str);
    }
}
