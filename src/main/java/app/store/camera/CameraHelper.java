/*
 * Static helpers that check the device's camera features and open the default camera. The opened
 * instance is kept in a shared static field, which getCamera() later returns.
 */
package app.store.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class CameraHelper {

    public static Camera camera;

    public static boolean hasCamera(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    //安全开启摄像头
    public static Camera openCamera() {
        // Cleared first so that if Camera.open throws, both the field and the return value are
        // null rather than an earlier camera.
        camera = null;

        try {
            camera = Camera.open();
        } catch (Exception e) {

        }

        return camera;
    }

    public static Camera getCamera() {
        return camera;
    }

    public static boolean hasFlash(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
