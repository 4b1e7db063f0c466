/*
 * Fetches the statistics of a finished live session for the end page. loadData sends live_id
 * through RequestHelper, and the response goes to LiveEndDataAction, built with this view model.
 * liveEndData, also returned by getData, is the field observers watch, and nothing in this class
 * sets it directly.
 */
package com.wellara.eos.anchor.prepare;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.wellara.eos.anchor.entity.LiveEndEntity;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

import app.anchor.prepare.LiveEndDataAction;
import app.api.RequestHelper;

/**
 * 直播结束页：本场直播的统计数据
 */
public class LiveEndViewModel extends BaseViewModel {

    public MutableLiveData<LiveEndEntity> liveEndData = new MutableLiveData<>();

    public MutableLiveData<LiveEndEntity> getData() {
        return liveEndData;
    }

    /**
     * Each call sends a new request, and nothing here cancels an earlier one still in flight.
     */
    public void loadData(String live_id) {
        LiveEndParam param = new LiveEndParam();
        param.live_id = live_id;
        RequestHelper.request(param, new RspNvwaDefault<>(LiveEndEntity.class), (byte) 0)
                .doOnNext(new LiveEndDataAction<LiveEndEntity>(this)).subscribe(new DefaultSubscriber<>("getLiveEndInfo"));
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_MEDIA_LIVE_CLOSEINFO_FE")
    static class LiveEndParam extends NvwaParamEntity {
        public String live_id;
    }
}
