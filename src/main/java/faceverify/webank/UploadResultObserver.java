/*
 * Receives the image upload result for one verification, and each onNext or onError ends in
 * postVerifyInfo. It passes the parsed photo address when the upload succeeds and parsing gives
 * non-empty text, and an empty photo for errors, failed uploads or an empty parse.
 */
package faceverify.webank;

import android.text.TextUtils;

import com.quavatro.ingkee.network.http.responser.RspUpLoad;
import com.webank.facelight.contants.WbFaceVerifyResult;

import app.upload.UploadUrlParser;
import rx.Observer;

public class UploadResultObserver implements Observer<RspUpLoad> {

    public final FaceVerifyManager manager;
    public final WbFaceVerifyResult result;

    public UploadResultObserver(FaceVerifyManager manager, WbFaceVerifyResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        FaceVerifyManager.postVerifyInfo(manager, result, "");
    }

    @Override
    public void onNext(RspUpLoad load) {
        if (load != null && load.isSuccess) {
            String resultPhoto = UploadUrlParser.getInstance().parse(load);
            if (!TextUtils.isEmpty(resultPhoto)) {
                FaceVerifyManager.postVerifyInfo(manager, result, resultPhoto);
            }else FaceVerifyManager.postVerifyInfo(manager, result, "");

        } else FaceVerifyManager.postVerifyInfo(manager, result, "");
    }
}
