/*
 * Converts one captured preview frame to a Bitmap when run and hands it to the activity reached
 * through the owning FrameCallback.
 */
package app.store.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import app.camera.util.BitmapUtils;
import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraActivity;

public class DecodeFrameRunnable implements Runnable{

    public final FrameCallback owner;
    public final Camera.Size previewSize;
    public final byte[] frameData;

    public DecodeFrameRunnable(final FrameCallback owner,final  Camera.Size size, final byte[] frameData) {
        this.owner = owner;
        this.previewSize = size;
        this.frameData = frameData;
    }

    @Override
    public void run() {
        final int x = previewSize.width;
        final int y = previewSize.height;

        // The frame is read as NV21 with the preview dimensions, so a 640x480 frame needs
        // 640*480*3/2 = 460800 bytes.
        final Bitmap bitmap = BitmapUtils.nv21ToBitmap(frameData, x, y);

        owner.activity.onFrameBitmap(bitmap);
    }
}
