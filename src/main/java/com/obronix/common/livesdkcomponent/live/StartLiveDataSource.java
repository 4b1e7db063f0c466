/*
 * Sends the start-live HTTP request through StreamLiveDefaultNetworkImpl. It returns the wrapped
 * StartLiveResultEntity reply to StartLiveRepository.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.baselibcomponent.base.DataSource;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;

import rx.Observable;

public class StartLiveDataSource implements DataSource {

    /**
     * 准备直播、开始直播、结束直播 网络接口接口层统一即可
     */
    public Observable<NvwaHttpResponse<StartLiveResultEntity>> startLive(StreamLiveDefaultNetworkImpl.StartLiveReqParam param) {
        // A fresh network object is built per call, as in the other HTTP data sources.
        StreamLiveDefaultNetworkImpl streamLiveDefaultNetwork = new StreamLiveDefaultNetworkImpl();
        return streamLiveDefaultNetwork.startLive(param);
    }


}
