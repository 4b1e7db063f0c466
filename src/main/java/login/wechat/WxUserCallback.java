/*
 * Handles the server's answer to a WeChat login and reports through the account's login callback.
 * Every outcome is also reported to LoginService. A null response, or a zero error code with no
 * entity, fails with -1. A nonzero code passes the server's code and message on. On success the
 * user is saved and login stats are sent before the success callback, in that order.
 */
package login.wechat;

import app.login.manager.LoginManager;
import app.login.model.LoginUserModel;
import app.login.service.LoginService;

import com.obronix.common.network.api.RspNvwaDefault;

import service.registry.ServiceRegistry;
import app.sdk.core.login.stats.LoginStatsReporter;

import rx.functions.Action1;

public class WxUserCallback<T extends LoginUserModel> implements Action1<RspNvwaDefault<T>> {
    public final WxAccount<T> account;

    public WxUserCallback(WxAccount<T> account) {
        this.account = account;
    }

    @Override
    public void call(RspNvwaDefault<T> rsp) {
        if (rsp == null) {
            ServiceRegistry.getInstance().get(LoginService.class)
                    .reportLoginResult("weixin",-1, "rsp == null");

            WxAccount.deliverLoginResult(account,false, -1, "rsp == null");

            return;
        }

        LoginUserModel resultModel = rsp.getResultEntity();

        if (rsp.getErrorCode() == 0) {
            if (resultModel == null) {
                ServiceRegistry.getInstance().get(LoginService.class)
                        .reportLoginResult("weixin",-1, "resultModel == null");

                WxAccount.deliverLoginResult(account,false, -1, "resultModel == null");
            } else {
                // Saves the user before the stats and the callback, so listeners already see it
                // stored. The stats use the account's userInfo, which only the requestAccessToken
                // path fills and which is otherwise still null.
                LoginManager.getInstance(WxAccount.getEntityClassOf(account)).saveUser(resultModel);
                new LoginStatsReporter(WxAccount.getUserInfoOf(account)).report();


                ServiceRegistry.getInstance().get(LoginService.class)
                        .reportLoginResult("weixin", 0, "");

                WxAccount.deliverLoginResult(account,true, 0, resultModel);
            }
        } else {
            ServiceRegistry.getInstance().get(LoginService.class)
                    .reportLoginResult("weixin", rsp.getErrorCode(), rsp.getErrorMessage());

            WxAccount.deliverLoginResult(account,false, rsp.getErrorCode(), rsp.getErrorMessage());
        }
    }
}
