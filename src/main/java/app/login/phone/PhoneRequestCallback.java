/*
 * Turns a plain success-or-fail response from the bind and rebind verify steps into LoginCallback
 * results on the "phone" channel.
 */
package app.login.phone;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.login.entities.BaseModel;

import app.login.service.LoginCallback;
import lib.network.http.NetCallback;

public class PhoneRequestCallback implements NetCallback<RspInkeDefault<BaseModel>> {

    public final PhoneLoginManager manager;
    public final LoginCallback callback;

    public PhoneRequestCallback(PhoneLoginManager manager, LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RspInkeDefault<BaseModel> rsp) {
        // On failure the server's error code and message are forwarded when a response exists,
        // otherwise -1 and "rsp == null"; on success the response's errorMessage is the payload.
        if (rsp == null || rsp.getResultEntity() == null || !rsp.getResultEntity().isSuccess()) {
            if (callback != null) {
                callback.onFail("phone", rsp == null ? -1 : rsp.getErrorCode(), rsp == null ? "rsp == null" : rsp.errorMessage);
            }
            return;
        }

        if (callback != null) {
            callback.onSuccess("phone", rsp.errorMessage);
        }
    }

    @Override
    public void onFail(int code, String error) {
        // Transport failures pass code and message through unchanged.
        if (callback != null) {
            callback.onFail("phone", code, error);
        }
    }
}
