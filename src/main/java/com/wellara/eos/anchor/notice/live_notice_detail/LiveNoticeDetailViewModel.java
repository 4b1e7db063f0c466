/*
 * Fetches one live notice's details and exposes them as LiveData. loadDetail puts the three ids
 * into a DetailParam, and RequestHelper sends it to the endpoint named by that class's annotation.
 * NoticeDetailSubscriber receives detailLiveData so it can publish the outcome.
 */
package com.wellara.eos.anchor.notice.live_notice_detail;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.anchor.entity.LiveNoticeDetailEntity;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import app.notice.detail.NoticeDetailSubscriber;
import app.api.RequestHelper;
import app.api.Resource;
import com.obronix.common.network.annotation.RequestConfig;

public class LiveNoticeDetailViewModel extends BaseViewModel {

    public MutableLiveData<Resource<LiveNoticeDetailEntity>> detailLiveData = new MutableLiveData<>();//直播预告详情


    /**
     * The getter and the public field give the same instance, so observers attached through either
     * one see the same updates.
     */
    public MutableLiveData<Resource<LiveNoticeDetailEntity>> getDetailLiveData() {
        return detailLiveData;
    }

    public void loadDetail(String uid, String lnId, String id) {
        DetailParam param = new DetailParam();
        param.uid = uid;
        param.ln_id = lnId;
        param.id = id;
        // Every call starts a fresh request, and null ids are placed in the parameters as they
        // are.
        RequestHelper.request(param, new RspNvwaDefault<>(LiveNoticeDetailEntity.class), (byte) 0)
                .subscribe(new NoticeDetailSubscriber(this, "LiveNoticeDetail", detailLiveData));
    }

    /**
     * The urlKey picks the endpoint through NvwaURLBuilder, and the three public fields carry the
     * ids sent.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_LIVING_PRE_DETAIl")
    class DetailParam extends NvwaParamEntity {
        public String uid;
        public String ln_id;
        public String id;

        public DetailParam() {}
    }


}
