/*
 * Sizes the result image view to the container's current dimensions, lets the activity adjust its
 * result bitmap, then shows that bitmap.
 */
package app.store.camera;

import android.widget.LinearLayout;

import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraActivity;

public class LayoutPreviewRunnable implements Runnable {

    public final CameraActivity activity;

    public LayoutPreviewRunnable(final CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.resultImageView.setLayoutParams(new LinearLayout.LayoutParams(
                activity.containerView.getWidth(), activity.containerView.getHeight()));

        // This runs before resultBitmap is read below, so the view shows whatever this call leaves
        // in the field.
        activity.adjustBitmap();

        activity.resultImageView.setImageBitmap(activity.resultBitmap);
    }
}
