/*
 * Handles the SMS code request: on success it saves the server's request_id in the manager's map
 * under this callback's code source, where the matching verify or login call later reads it, then
 * reports success to the LoginCallback.
 */
package app.login.phone;

import android.text.TextUtils;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.login.R;
import com.obronix.common.login.phone.bean.PhoneCodeRespondModel;

import app.serviceinfo.AppContextHolder;
import app.login.service.LoginCallback;
import lib.network.http.NetCallback;

// 请求短信验证码的callback
public class PhoneCodeCallback implements NetCallback<RspInkeDefault<PhoneCodeRespondModel>> {

    public final PhoneLoginManager manager;
    public final LoginCallback callback;

    public final String codeSource;  // 验证码来源标识，作为request_id的键

    public PhoneCodeCallback(PhoneLoginManager manager, LoginCallback callback, String codeSource) {
        this.manager = manager;
        this.callback = callback;
        this.codeSource = codeSource;
    }

    /**
     * A null response or entity, or missing data, fails with code -1 and stores nothing.
     */
    @Override
    public void onSuccess(RspInkeDefault<PhoneCodeRespondModel> rsp) {
        if (rsp == null || rsp.getResultEntity() == null) {
            if (callback != null) {
                callback.onFail("phone", -1, "rsp == null || rsp.model == null");
            }
            return;
        }

        PhoneCodeRespondModel model = rsp.getResultEntity();

        if (model.data == null) {
            if (callback != null) {
                callback.onFail("phone", -1, "model.data == null");
            }
            return;
        }

        // 把返回的request_id保存，校验时使用
        PhoneLoginManager.getRequestIds(manager).put(codeSource, model.data.request_id);

        // The success payload is the response's errorMessage field, not the request id.
        if (callback != null) {
            callback.onSuccess("phone", rsp.errorMessage);
        }
    }

    @Override
    public void onFail(int code, String error) {
        // An empty message or code -1 is replaced by the localized captcha-failure string before
        // it reaches the callback.
        if (TextUtils.isEmpty(error) || code == -1) {
            error = AppContextHolder.getAppContext().getString(R.string.login_phone_get_captcha_fail);
        }

        if (callback != null) {
            callback.onFail("phone", code, error);
        }
    }

}
