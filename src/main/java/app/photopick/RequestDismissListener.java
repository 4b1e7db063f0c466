/*
 * Dismiss listener that reports the stored request code through onDismissed. This lets a crop
 * dialog's callback from PickPhotoUtils.showCropDialog learn which request ended; a null callback
 * is skipped.
 */
package app.photopick;

import android.content.DialogInterface;

import pickphoto.callback.PickResultCallback;

public final class RequestDismissListener implements DialogInterface.OnDismissListener {
    public final PickResultCallback listener;
    public final int requestCode;

    public RequestDismissListener(PickResultCallback listener, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onDismissed(this.requestCode);
        }

    }
}
