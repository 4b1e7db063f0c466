/*
 * Sends the stop-live HTTP request through StreamLiveDefaultNetworkImpl and returns its Observable
 * unchanged.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.baselibcomponent.base.DataSource;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;

import rx.Observable;

/**
 * 网络层数据来源
 */
public class CloseLiveNetworkDataSource implements DataSource {

    public Observable<NvwaHttpResponse<BaseDataEntity>> stopLive(String live_id, long uid) {
        // Each call builds its own network object, and no instance is kept between calls.
        StreamLiveDefaultNetworkImpl streamLiveDefaultNetwork = new StreamLiveDefaultNetworkImpl();
        return streamLiveDefaultNetwork.closeLive(live_id, uid);
    }
}
