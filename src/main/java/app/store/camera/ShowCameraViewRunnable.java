/*
 * Makes the activity's hiddenView visible. It reaches the activity through the PostToUiRunnable
 * that created it, and that task posts it to the UI thread.
 */
package app.store.camera;

import android.view.View;

import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraActivity;

public class ShowCameraViewRunnable implements Runnable {

    public final PostToUiRunnable activityTask;

    public ShowCameraViewRunnable(final PostToUiRunnable activityTask) {
        this.activityTask = activityTask;
    }

    @Override
    public void run() {
        activityTask.activity.hiddenView.setVisibility(View.VISIBLE);
    }
}
