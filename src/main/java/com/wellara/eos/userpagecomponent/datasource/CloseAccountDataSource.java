/*
 * Sends the close-account page's two requests and keeps a LiveData for each result. Each public
 * method subscribes at once, so calling it sends the request. On a reply, the action given to
 * doOnNext receives this data source, whose public getters expose the LiveData. Each param class
 * names its url key by annotation and carries the request values in its public fields.
 */
package com.wellara.eos.userpagecomponent.datasource;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.wellara.eos.userpagecomponent.entity.CloseAccountReasonEntity;

import app.api.RequestHelper;
import app.api.Resource;
import userpage.shop.callback.CloseAccountReasonAction;
import userpage.shop.callback.CloseAccountSuccessAction;

/**
 * Requests of the close-account page: the reasons to choose from, and closing the account.
 */
public class CloseAccountDataSource {

    private final MutableLiveData<Resource<CloseAccountReasonEntity>> closeAccountReasonResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> closeAccountSuccess = new MutableLiveData<>();

    public MutableLiveData<Resource<CloseAccountReasonEntity>> closeAccountReasonResult() {
        return closeAccountReasonResult;
    }

    public MutableLiveData<Boolean> closeAccountSuccess() {
        return closeAccountSuccess;
    }

    public void fetchReasons() {
        // DefaultSubscriber is given only a label; the reply is handled in doOnNext, which does
        // not run when the request fails.
        RequestHelper.get(new ReasonParam(), new RspNvwaDefault<>(CloseAccountReasonEntity.class), (byte) 0)
                .doOnNext(new CloseAccountReasonAction(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<CloseAccountReasonEntity>>("fetchReasons"));
    }

    public void closeAccount(int reasonId, String reason) {
        CloseParam param = new CloseParam();
        param.reason_id = reasonId;
        param.reason = reason;
        // Sent as a POST with the chosen reason id and its text.
        RequestHelper.post(param, new RspNvwaDefault<>(BaseModel.class), (byte) 0)
                .doOnNext(new CloseAccountSuccessAction(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<BaseModel>>("closeAccount"));
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_USER_LOGOUT_REASON")
    class ReasonParam extends NvwaParamEntity {
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_USER_LOGOUT")
    class CloseParam extends NvwaParamEntity {
        public int reason_id;
        public String reason;
    }
}
