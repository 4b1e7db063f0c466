/*
 * Runnable that, when run, passes the stored view and bitmap to NvsThumbnailView's static a method
 * and then calls invalidate on the view so it is redrawn.
 */
package app.sdk;

import android.graphics.Bitmap;

import com.meicam.sdk.NvsThumbnailView;

public class ThumbnailViewTask implements Runnable {
    public final NvsThumbnailView view;
    public final Bitmap bitmap;

    public ThumbnailViewTask(NvsThumbnailView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        NvsThumbnailView.a(this.view, this.bitmap);
        this.view.invalidate();
    }
}
