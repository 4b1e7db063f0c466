/*
 * Defers a mix-stream configuration update: run() hands the stored error code, stream id and info
 * map to onMixStreamConfigUpdate.
 */
package app.dispatch;

import app.dispatch.listener.PublishListener;
import java.util.HashMap;

public class MixStreamConfigTask implements Runnable {
    public final int errorCode;
    public final String streamId;
    public final HashMap info;
    public final LiveRoomClient client;
    public final PublishListener listener;

    public MixStreamConfigTask(LiveRoomClient client, PublishListener listener, int errorCode, String streamId, HashMap info) {
        this.client = client;
        this.listener  = listener;
        this.errorCode  = errorCode;
        this.streamId  = streamId;
        // The map reference is stored as given, so entries added or removed by the caller before
        // run() reach the listener.
        this.info = info;
    }

   
    @Override
    public void run() {
        this.listener.onMixStreamConfigUpdate(errorCode, streamId, info);
    }
}
