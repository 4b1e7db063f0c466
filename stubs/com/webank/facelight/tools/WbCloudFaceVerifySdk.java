package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Stand-in for the WeBank face SDK. initSdk takes the "inputData" the app passes and reports a
 * login (a faceId is required). There is no face check here, so startWbFaceVeirifySdk reports the
 * check as not done; only a test may set another result with setStandInResult.
 */
public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static WbFaceVerifyResult standInResult;

    private InputData inputData;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * For tests: the result the next checks report.
     */
    public static void setStandInResult(WbFaceVerifyResult result) {
        standInResult = result;
    }

    /**
     * initSdk here only checks that the "inputData" it reads carries a faceId, then answers on the
     * main looper. The WeBank SDK instead logs in to its service with the signed openApi
     * parameters and licence, so a wrong sign, nonce or licence still passes this stub.
     */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        inputData = data == null ? null : (InputData) data.getSerializable("inputData");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (inputData == null || TextUtils.isEmpty(inputData.faceId)) {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数为空", "faceId为空"));
                } else {
                    listener.onLoginSuccess();
                }
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WbFaceVerifyResult result = standInResult;
                if (result == null) {
                    result = new WbFaceVerifyResult();
                    result.setSuccess(false);
                    result.setError(new WbFaceError("WBFaceErrorDomainNativeProcess", "41000", "本设备无法进行刷脸", "刷脸未完成"));
                }
                // The result is that of the order the check was started for.
                result.setOrderNo(inputData == null ? null : inputData.agreementNo);
                listener.onFinish(result);
            }
        });
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
