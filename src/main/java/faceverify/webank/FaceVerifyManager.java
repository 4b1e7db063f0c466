/*
 * Runs one face-verification flow: validateAndStart checks the name and id number, then
 * requestFaceId sends the order, sign and user fields to get a faceId. A non-empty faceId goes to
 * startVerifySdk, which logs into the verification SDK with a LoginListener. After the SDK
 * finishes, WbFinishListener calls uploadResult, which saves and uploads the returned face image
 * and then calls postUserInfo with the photo address or an empty string. postUserInfo hands the
 * built entity to the VerifyCallback, which also gets the show and hide loading signals.
 */
package faceverify.webank;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.wellara.eos.basecomponent.login.UserModel;
import com.wellara.eos.userpagecomponent.faceverify.GetFaceId;
import com.wellara.eos.userpagecomponent.faceverify.entity.TencentTwiceVerifiPostEntity;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.IdentifyCardValidate;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.wehttp.WeLog;
import com.webank.mbank.wehttp.WeOkHttp;
import com.webank.mbank.wehttp.WeReq;

import app.login.LoginViewModel;
import cache.storage.CacheDirectories;
import app.upload.UploadRequest;
import app.upload.UploadUrlParser;
import app.serviceinfo.AppContextHolder;
import app.util.ToastUtil;
import vendor.common.base.log.Logger;
import org.jetbrains.annotations.NotNull;

import java.io.FileOutputStream;
import java.io.IOException;

public class FaceVerifyManager {
    public final static String TAG = "FaceVerifyManager";

    /**
     * App id and licence used by both the face-id request and the SDK input. Both start empty, and
     * the static block below runs once when the class loads, so they take the debug values only if
     * the app is in debug mode at that moment.
     */
    public static String webankAppId = "";
    public static String webankLicence = "";
    public static String debugAppId = "YOUR_WEBANK_APP_ID";
    public static String debugLicence = "";

    static {
        if (AppContextHolder.isDebug()) {
            webankAppId = debugAppId;
            webankLicence = debugLicence;
        }
    }

    public String userName;
    public String sign;
    /**
     * Filled from the logged-in user's uid in the constructor. It is sent as a decimal string in
     * the request and the SDK input, and cast to int in postUserInfo.
     */
    public long userId = 0L;
    public String idNo;
    public String orderNo;
    public String version;
    public String nonceRandom;
    public Activity activity;
    public VerifyCallback callback;
    public WeOkHttp http = new WeOkHttp();

    public FaceVerifyManager(Activity activity, String userName, String idNo, String sign, String orderNo, String version, String nonceRandom) {
        configHttp();
        // Needs a logged-in user whose data is already set and is a UserModel; otherwise the cast
        // or getUid call throws inside the constructor.
        this.userId = ((UserModel) LoginViewModel.getInstance().getUserData().getValue()).getUid();
        this.userName = userName;
        this.idNo = idNo;
        this.sign = sign;
        this.orderNo = orderNo;
        this.version = version;
        this.nonceRandom = nonceRandom;
        this.activity = activity;
    }

    private void configHttp() {
        http.config()
                .timeout(20, 20, 20)
                .log(WeLog.Level.BODY);
    }

    /**
     * The checks run in order and stop at the first failure with a toast, so bad input never shows
     * loading or sends a request.
     */
    public void validateAndStart() {
        if (userName == null || userName.length() == 0) {
            showToast("用户姓名不能为空");
            return;
        }
        if (idNo == null || idNo.length() == 0) {
            showToast("用户证件号不能为空");
            return;
        }
        if (idNo.contains("")) {
            // Lower-case x becomes upper-case X, so the equality check below compares against the
            // upper-case form.
            idNo = idNo.replace('x', 'X');
        }
        IdentifyCardValidate idv = new IdentifyCardValidate();

        // The id passes only when the validator's returned string equals the input exactly; any
        // other return counts as invalid.
        if (!idv.validate_effective(idNo).equals(idNo)) {
            showToast("用户证件号错误");
            return;
        }

        Log.i(TAG, "Param right!");
        // Loading shown here is hidden by each failure path of the request, or later by
        // LoginListener.
        notifyShowLoading();
        requestFaceId();
    }

    private void requestFaceId() {
        Log.d(TAG, "start getFaceId");
        Log.d(TAG, "get faceId url=" + "https://idasc.webank.com/api/server/getfaceid");
        GetFaceId.GetFaceIdParam param = new GetFaceId.GetFaceIdParam();
        param.orderNo = orderNo;
        param.webankAppId = webankAppId;
        param.version = version;
        param.userId = String.valueOf(userId);
        param.sign = sign;
        param.name = userName;
        param.idNo = idNo;
        // Asynchronous request. Only code "0" with a non-null result and a non-empty faceId moves
        // on to the SDK; every other outcome, including onFailed, hides loading and shows a toast.
        GetFaceId.requestExec(http, "https://idasc.webank.com/api/server/getfaceid", param, new WeReq.WeCallback<GetFaceId.GetFaceIdResponse>() {
            @Override
            public void onStart(WeReq request) {
            }

            @Override
            public void onSuccess(WeReq request, GetFaceId.GetFaceIdResponse result) {
                if (result != null) {
                    String code = result.code;
                    if (code.equals("0")) {
                        GetFaceId.Result oResult = result.result;
                        if (oResult != null) {
                            String faceId = oResult.faceId;
                            if (!TextUtils.isEmpty(faceId)) {
                                Log.d(TAG, "" + faceId);
                                // Passes the same order number and sign this manager sent in the
                                // face-id request, together with the static app id.
                                startVerifySdk(getWebankAppId(), getOrderNo(FaceVerifyManager.this), getSign(FaceVerifyManager.this), faceId);
                            } else {
                                hideLoading(FaceVerifyManager.this);
                                Log.e(TAG, "");
                                showErrorToast(FaceVerifyManager.this, "登录异常(faceId为空)");
                            }
                        } else {
                            hideLoading(FaceVerifyManager.this);
                            Log.e(TAG, "faceId请求失败:getFaceIdResponse result is null.");
                            showErrorToast(FaceVerifyManager.this, "");
                        }
                    } else {
                        hideLoading(FaceVerifyManager.this);
                        Log.e(TAG, "" + code + "msg=" + result.msg);
                        showErrorToast(FaceVerifyManager.this, "" + code + "msg=" + result.msg + ")");
                    }

                } else {
                    hideLoading(FaceVerifyManager.this);
                    Log.e(TAG, "faceId请求失败:getFaceIdResponse is null.");
                    showErrorToast(FaceVerifyManager.this, "");
                }
            }

            @Override
            public void onFailed(WeReq request, int rspCode, int subCode, String msg, IOException e) {
                hideLoading(FaceVerifyManager.this);
                Log.d(TAG, "" + subCode + ",message=" + msg);
                showErrorToast(FaceVerifyManager.this, "" + subCode + ",message=" + msg + ")");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void notifyHideLoading() {
        if (callback != null) {
            callback.hideLoading();
        }
    }

    private void notifyShowLoading() {
        if (callback != null) {
            callback.showLoading();
        }
    }

    public static String getWebankAppId() {
        return webankAppId;
    }

    public static String getOrderNo(FaceVerifyManager manager) {
        return manager.orderNo;
    }

    public static String getSign(FaceVerifyManager manager) {
        return manager.sign;
    }

    public static Activity getActivity(FaceVerifyManager manager) {
        return manager.activity;
    }

    public static VerifyCallback getCallback(FaceVerifyManager manager) {
        return manager.callback;
    }

    /**
     * Packs the faceId, order number, app id, version, nonce, user id, sign, ACT mode and licence
     * into the SDK input with compareType idCard. It then initialises the SDK, which reports login
     * success or failure to LoginListener.
     */
    public void startVerifySdk(String appId, String orderNo, String sign, String faceid) {
        Bundle data = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceid,
                orderNo,
                appId,
                version,
                nonceRandom,
                String.valueOf(userId),
                sign,
                FaceVerifyStatus.Mode.ACT,
                webankLicence
        );
        data.putSerializable("inputData", inputData);
        data.putString("compareType", "idCard");

        //跳转刷脸
        if (activity == null) {
            Logger.error("FaceVerifyManageractivity == null : ");
            showToast("");
            return;
        }
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, new LoginListener(this));
    }

    /**
     * A non-null result always leads to postUserInfo, either directly with an empty photo or
     * through UploadResultObserver once the upload answers; a null result posts nothing.
     */
    private void uploadVerificationInfo(WbFaceVerifyResult result) {
        Logger.log("FaceVerifyManageruploadVerificationInfo: ");

        try {
            if (result != null && !TextUtils.isEmpty(result.getUserImageString())) {
                String userImageBase64 = result.getUserImageString();
                String filePath = CacheDirectories.getImageDir() + "user_image_" + System.currentTimeMillis()
                        + ".png";
                if (saveBase64Image(userImageBase64, filePath)) {
                    Logger.log("FaceVerifyManagerstart uploadImage");
                    // upload frame image
                    UploadUrlParser.getInstance().upload(new UploadRequest(filePath)).subscribe(new UploadResultObserver(this, result));
                }else postUserInfo(result, "");
            } else {
                if (result != null) {
                    Logger.log("FaceVerifyManager: 结果图片url为空");
                    postUserInfo(result, "");
                }
            }
        } catch (Exception e) {
            // An exception from saving or starting the upload still posts the result with an empty
            // photo, so the verification data still reaches the callback.
            if (result != null) postUserInfo(result, "");
            Log.d(TAG, "uploadVerificationInfo: e:" + e.toString());
        }
    }

    public static void uploadResult(FaceVerifyManager manager, WbFaceVerifyResult result) {
        manager.uploadVerificationInfo(result);
    }

    public static void postVerifyInfo(FaceVerifyManager manager, WbFaceVerifyResult result, String resultPhoto) {
        manager.postUserInfo(result, resultPhoto);
    }

    /**
     * Decodes with Base64.DEFAULT and writes the bytes to fullName, replacing any existing file.
     * Returns false for null input or any decode or write exception, and true otherwise.
     */
    public static boolean saveBase64Image(String base64, String fullName) {
        if (base64 == null)
            return false;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] < 0) {
                    bytes[i] += 256;
                }
            }
            FileOutputStream fous = new FileOutputStream(fullName);
            fous.write(bytes);
            fous.flush();
            fous.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Combines this manager's id number, name and user id with the SDK result's order number, live
     * rate and similarity. type 2 and idType "01" are fixed, and the other text fields are set to
     * empty strings except photo.
     */
    private void postUserInfo(@NotNull WbFaceVerifyResult result, String photo) {
        Logger.log("FaceVerifyManagerpostUserInfo: ");
        TencentTwiceVerifiPostEntity entity = new TencentTwiceVerifiPostEntity();
        // The narrowing cast keeps only the low 32 bits of the uid; for example, 4294967297L
        // becomes 1.
        entity.uid = (int) userId;
        entity.type = 2;
        entity.bizSeqNo = "";
        entity.orderNo = result.getOrderNo();
        entity.idNo = idNo;
        entity.idType = "01";
        entity.name = userName;
        entity.liveRate = result.getLiveRate();
        entity.similarity = result.getSimilarity();
        entity.occurredTime = "";
        entity.photo = photo;
        entity.video = "";
        Logger.log("FaceVerifyManagerentity: " + entity.toString());
        // Without a callback the entity is built and logged but goes nowhere.
        if (callback != null) callback.onVerifyEntity(entity);
    }

    public static void showErrorToast(FaceVerifyManager manager, String msg) {
        manager.showToast(msg);
    }

    private void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public static void hideLoading(FaceVerifyManager manager) {
        manager.notifyHideLoading();
    }

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Hooks the manager reports to: loading on and off around the request and SDK login, the final
     * entity from postUserInfo, and onSuccess, which WbFinishListener calls before the upload
     * begins.
     */
    public interface VerifyCallback {
        void showLoading();
        void hideLoading();
        void onVerifyEntity(TencentTwiceVerifiPostEntity entity);

        void onSuccess();
    }
}
