/*
 * Relays the result of the bound-phone query to a LoginCallback, tagging both outcomes with the
 * "phone" channel.
 */
package app.login.phone;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.login.api.PhoneBindInfoModel;

import app.login.service.LoginCallback;
import lib.network.http.NetCallback;

public class PhoneBindInfoCallback implements NetCallback<RspInkeDefault<PhoneBindInfoModel>> {

    public final PhoneLoginManager manager;
    public final LoginCallback callback;

    public PhoneBindInfoCallback(PhoneLoginManager manager, LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * A null response, a null entity or an entity whose isSuccess is false all become a failure
     * with code -1; otherwise the entity itself is the success payload.
     */
    @Override
    public void onSuccess(RspInkeDefault<PhoneBindInfoModel> rsp) {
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

    /**
     * Transport failures pass code and message through unchanged.
     */
    @Override
    public void onFail(int code, String error) {
        if (callback != null) {
            callback.onFail("phone", code, error);
        }
    }
}
