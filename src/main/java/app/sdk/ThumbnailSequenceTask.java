/*
 * Runnable that, when run, passes its stored NvsThumbnailSequenceView to that class's static a
 * method, so the call can be deferred onto whichever thread runs it.
 */
package app.sdk;

import com.meicam.sdk.NvsThumbnailSequenceView;

public class ThumbnailSequenceTask implements Runnable {
    public final NvsThumbnailSequenceView thumbnailSequenceView;

    public ThumbnailSequenceTask(NvsThumbnailSequenceView thumbnailSequenceView) {
        this.thumbnailSequenceView = thumbnailSequenceView;
    }

    @Override
    public void run() {
        NvsThumbnailSequenceView.a(this.thumbnailSequenceView);
    }
}
