/*
 * Handles an upload Resource for ImageUploadDialog. On success, resource.data is cast to a String
 * URL and passed to the callback. On a failure or null resource, it toasts and calls onFailure
 * when a callback is set, and always sends a tracking event with the scene. The dialog is
 * dismissed in every case.
 */
package app.live.upload;

import android.arch.lifecycle.Observer;

import android.support.annotation.Nullable;

import com.wellara.eos.basecomponent.http.Status;
import com.wellara.eos.basecomponent.track.code.TrackZttPictureUploadingResult;
import com.wellara.eos.dalrovel.R;

import app.api.Resource;
import app.tracking.TrackingManager;
import app.util.ToastUtil;
import app.serviceinfo.AppContextHolder;

public class UploadResultObserver implements Observer<Resource> {

    public final ImageUploadDialog dialog;

    public UploadResultObserver(ImageUploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        // A null resource is treated as a failure.
        if (resource != null && resource.status == Status.SUCCESS) {
            if (ImageUploadDialog.getCallback(dialog) != null)
                ImageUploadDialog.getCallback(dialog).onSuccess((String) resource.data);
        } else {
            // The toast and onFailure require a callback, but the tracking event below is sent
            // either way.
            if (ImageUploadDialog.getCallback(dialog) != null) {
                ToastUtil.show(AppContextHolder.getString(R.string.file_upload_fail));
                ImageUploadDialog.getCallback(dialog).onFailure();
            }
            TrackZttPictureUploadingResult result = new TrackZttPictureUploadingResult();
            // The scene int is sent as a decimal string, e.g. 3 becomes "3".
            result.sence = String.valueOf(ImageUploadDialog.getScene(dialog));
            TrackingManager.INSTANCE.sendTrackData(result);
        }
        // Runs after both branches, so any delivered result closes the dialog.
        dialog.dismissSafely();
    }
}
