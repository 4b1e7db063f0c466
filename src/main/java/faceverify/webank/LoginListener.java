/*
 * Receives the verification SDK's login outcome for one FaceVerifyManager. On failure it hides
 * loading and shows the error description, adding a parameter-error prefix for the
 * WBFaceErrorDomainParams domain. On success it hides loading and opens the verification screen on
 * the manager's activity, with a WbFinishListener to receive the result.
 */
package faceverify.webank;

import android.util.Log;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;

import vendor.common.base.log.Logger;

public class LoginListener implements WbCloudFaceVeirfyLoginListner {

    public final FaceVerifyManager manager;

    public LoginListener(FaceVerifyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoginFailed(WbFaceError error) {
        Log.i(FaceVerifyManager.TAG, "onLoginFailed!");
        FaceVerifyManager.hideLoading(manager);
        if (error != null) {
            Log.d(FaceVerifyManager.TAG,
                    "" + error.getDomain()
                            + " ;code= " + error.getCode()
                            + " ;desc=" + error.getDesc()
                            + ";reason=" + error.getReason());
            // Only the parameter domain gets its own message; any other domain falls to default
            // and shows the bare description.
            switch (error.getDomain()) {
                case "WBFaceErrorDomainParams":
                    FaceVerifyManager.showErrorToast(manager, "传入参数有误！" + error.getDesc());
                    break;
                default:
                    FaceVerifyManager.showErrorToast(manager, "" + error.getDesc());
                    break;
            }
        } else {
            Log.e(FaceVerifyManager.TAG, "");
        }
    }

    @Override
    public void onLoginSuccess() {
        Logger.log(FaceVerifyManager.TAG, "onLoginSuccess");
        // The SDK screen needs the manager's activity, so a null activity stops here with a toast
        // before loading is hidden or the SDK starts.
        if (FaceVerifyManager.getActivity(manager) == null) {
            Logger.error("FaceVerifyManageractivity == null : ");
            FaceVerifyManager.showErrorToast(manager, "");
            return;
        }
        FaceVerifyManager.hideLoading(manager);
        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(FaceVerifyManager.getActivity(manager), new WbFinishListener(this));
    }
}
