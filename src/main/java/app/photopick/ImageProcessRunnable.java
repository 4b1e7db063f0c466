/*
 * Deferred crop step: CameraUtils.processPickedImage posts it on a Handler, and when run it passes
 * its stored activity, file, type values and callback unchanged to PickPhotoUtils.showCropDialog.
 */
package app.photopick;

import android.app.Activity;

import pickphoto.callback.PickResultCallback;

import java.io.File;

public final class ImageProcessRunnable implements Runnable {
    public final Activity activity;
    public final File file;
    public final int mediaType;
    /**
     * Receives processPickedImage's photoType argument.
     */
    public final int requestCode;
    public final PickResultCallback callback;

    public ImageProcessRunnable(Activity activity, File file, int mediaType, int requestCode,
                                PickResultCallback callback) {
        this.activity = activity;
        this.file = file;
        this.mediaType = mediaType;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public void run() {
        PickPhotoUtils.showCropDialog(activity, file, mediaType, requestCode, callback);
    }
}
