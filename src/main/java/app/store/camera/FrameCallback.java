package app.store.camera;

import android.hardware.Camera;

import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraActivity;

/**
 * Receives the one preview frame taken as the photo and decodes it off the UI thread.
 */
public class FrameCallback implements Camera.PreviewCallback {
    public final CameraActivity activity;

    public FrameCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        new Thread(new DecodeFrameRunnable(this, size, data)).start();
    }
}
