/*
 * Can be run from any thread: it re-posts ShowCameraViewRunnable to the activity's UI thread,
 * where view visibility may be changed.
 */
package app.store.camera;

import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraActivity;

public class PostToUiRunnable implements  Runnable {

    public final CameraActivity activity;

    public PostToUiRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShowCameraViewRunnable(this));
    }
}
