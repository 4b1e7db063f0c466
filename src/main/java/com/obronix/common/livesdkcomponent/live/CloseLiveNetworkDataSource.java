package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.baselibcomponent.base.BaseDataEntity;
import com.obronix.common.baselibcomponent.base.DataSource;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;

import reactive.Observable2;

/**
 * 网络层数据来源
 */
public class CloseLiveNetworkDataSource implements DataSource {

    public Observable2<NvwaHttpResponse<BaseDataEntity>> stopLive(String live_id, long uid) {
        // A new StreamLiveDefaultNetworkImpl is made per call, so no client state is kept between
        // stop requests.
        StreamLiveDefaultNetworkImpl streamLiveDefaultNetwork = new StreamLiveDefaultNetworkImpl();
        return streamLiveDefaultNetwork.closeLive(live_id, uid);
    }
}
