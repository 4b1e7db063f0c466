/*
 * Handles the SDK's final verification result and reaches the FaceVerifyManager through the
 * LoginListener it holds. A successful result calls the callback's onSuccess, then uploadResult to
 * save, upload and post the data, logs live rate and similarity, and shows a toast. A failed
 * result logs the error and shows its description. A null result, or a failure with no error, is
 * only logged.
 */
package faceverify.webank;

import android.util.Log;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;

public class WbFinishListener implements WbCloudFaceVeirfyResultListener {

    /**
     * Despite its name, this field holds the LoginListener; the manager itself is that listener's
     * manager field.
     */
    public final LoginListener manager;

    public WbFinishListener(LoginListener manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(WbFaceVerifyResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                if (FaceVerifyManager.getCallback(manager.manager) != null) {
                    FaceVerifyManager.getCallback(manager.manager).onSuccess();
                }
                // onSuccess fires before the upload starts, so the callback learns of success
                // before the entity reaches onVerifyEntity.
                FaceVerifyManager.uploadResult(manager.manager, result);
                Log.d(FaceVerifyManager.TAG,
                        "" + "; liveRate=" + result.getLiveRate()
                                + "; similarity=" + result.getSimilarity());
                FaceVerifyManager.showErrorToast(manager.manager, "");
            } else {
                WbFaceError error = result.getError();
                if (error != null) {
                    Log.d(FaceVerifyManager.TAG,
                            "" + error.getDomain()
                                    + " ;code= " + error.getCode()
                                    + " ;desc=" + error.getDesc()
                                    + ";reason=" + error.getReason());

                    // The compare-server domain only adds a log line with live rate and
                    // similarity; after the switch, every domain, that one included, shows the
                    // error description.
                    switch (error.getDomain()) {
                        case "WBFaceErrorDomainCompareServer":
                            Log.d(FaceVerifyManager.TAG,
                                    "" + result.getLiveRate() + "; similarity="
                                            + result.getSimilarity());
                            break;
                    }
                    FaceVerifyManager.showErrorToast(manager.manager, "" + error.getDesc());

                } else {
                    Log.e(FaceVerifyManager.TAG, "");
                }
            }
        } else {
            Log.e(FaceVerifyManager.TAG, "");
        }
    }
}
