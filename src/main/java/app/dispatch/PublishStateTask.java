/*
 * Defers a publish-state change: run() forwards the stored error code, stream id and info map to
 * onPublishStateUpdate.
 */
package app.dispatch;

import app.dispatch.listener.PublishListener;
import java.util.HashMap;

public class PublishStateTask implements Runnable{

    public final LiveRoomClient client;
    public final PublishListener listener;
    public final int errorCode;
    public final String streamId;
    public final HashMap info;
    public PublishStateTask(LiveRoomClient client, PublishListener listener , int errorCode, String streamId, HashMap info) {
        this.client = client;
        this.listener = listener;
        this.errorCode = errorCode;
        this.streamId = streamId;
        // Only the map reference is kept, so the listener sees the map's contents at the time
        // run() executes, not at construction.
        this.info = info;
    }


    @Override
    public void run() {
        listener.onPublishStateUpdate(errorCode, streamId, info);
    }
}
