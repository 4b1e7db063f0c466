/*
 * Handles the server's answer to a WeChat bind request and reports only through the account's bind
 * callback. A null response, or a zero error code with no entity, fails with -1. A zero code with
 * an entity succeeds. A nonzero code is first reported to LoginService and then fails with the
 * server's code and message.
 */
package login.wechat;

import app.login.model.LoginUserModel;
import app.login.service.LoginService;

import com.obronix.common.network.api.RspNvwaDefault;

import service.registry.ServiceRegistry;

import rx.functions.Action1;

public class WxLoginCallback<T extends LoginUserModel> implements Action1<RspNvwaDefault<T>> {
    public final WxAccount<T> account;

    public WxLoginCallback(WxAccount<T> account) {
        this.account = account;
    }

    @Override
    public void call(RspNvwaDefault<T> rsp) {
        if (rsp == null) {
            WxAccount.deliverBindResult(account, false, -1, "rsp == null");
            return;
        }

        LoginUserModel resultModel = rsp.getResultEntity();

        // Zero is the only error code treated as success.
        if (rsp.getErrorCode() == 0) {
            if (resultModel == null) {
                WxAccount.deliverBindResult(account, false, -1, "resultModel == null");
            } else {
                WxAccount.deliverBindResult(account, true, 0, resultModel);
            }
        } else {
            ServiceRegistry.getInstance().get(LoginService.class)
                    .reportLoginResult("weixin", rsp.getErrorCode(), rsp.getErrorMessage());

            WxAccount.deliverBindResult(account,false, rsp.getErrorCode(), rsp.getErrorMessage());
        }
    }
}
