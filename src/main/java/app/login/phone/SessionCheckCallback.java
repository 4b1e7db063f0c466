/*
 * Relays a session-check response to a LoginCallback on the "phone" channel, passing the response
 * entity as the success payload.
 */
package app.login.phone;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.login.api.SessionCheckRespondModel;

import app.login.service.LoginCallback;
import lib.network.http.NetCallback;

public class SessionCheckCallback implements NetCallback<RspInkeDefault<SessionCheckRespondModel>> {

    public final PhoneLoginManager manager;
    public final LoginCallback callback;

    public SessionCheckCallback(PhoneLoginManager manager, LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RspInkeDefault<SessionCheckRespondModel> rsp) {
        // A null response, null entity or entity whose isSuccess is false fails with code -1 and a
        // fixed message; server error codes are not forwarded here.
        if (rsp == null || rsp.getResultEntity() == null || !rsp.getResultEntity().isSuccess()) {
            if (callback != null) {
                callback.onFail("phone", -1, "rsp == null || rsp.model == null || !rsp.isSuccess");
            }
            return;
        }

        if (callback != null) {
            callback.onSuccess("phone", rsp.getResultEntity());
        }
    }

    @Override
    public void onFail(int code, String error) {
        // Transport failures pass code and message through untouched.
        if (callback != null) {
            callback.onFail("phone", code, error);
        }
    }
}
