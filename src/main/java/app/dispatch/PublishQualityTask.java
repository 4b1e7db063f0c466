/*
 * Defers a publish-quality report: run() passes the stored stream id and PublishQuality object to
 * onPublishQualityUpdate.
 */
package app.dispatch;

import app.dispatch.entity.PublishQuality;
import app.dispatch.listener.PublishListener;

public class PublishQualityTask implements Runnable{
    public final PublishListener listener;
    public final String streamId;
    public final PublishQuality quality;
    public final LiveRoomClient client;
    
    public PublishQualityTask(LiveRoomClient client, PublishListener listener, String playId, PublishQuality quality) {
        this.client=client;
        this.listener=listener;
        // The argument named playId is stored as streamId and becomes onPublishQualityUpdate's
        // first argument.
        this.streamId=playId;
        this.quality=quality;
    }

    @Override
    public void run() {
        this.listener.onPublishQualityUpdate(this.streamId, this.quality);
    }
}
