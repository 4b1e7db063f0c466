/*
 * Sends the prepare-live HTTP request through StreamLiveDefaultNetworkImpl. It returns the
 * Observable of the wrapped PrepareLiveEntity reply to PrepareLiveRepository.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.baselibcomponent.base.DataSource;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;

import rx.Observable;

/**
 * 准备直播参数依赖
 */
public class PrepareLiveDataSource implements DataSource {

    /**
     * 准备直播、开始直播、结束直播 网络接口接口层统一即可
     */
    public Observable<NvwaHttpResponse<PrepareLiveEntity>> prepare(StreamLiveDefaultNetworkImpl.PrepareReqParam prepareReqParam) {
        // A new network object is built per call. The source holds no state, so repeated prepares
        // are independent.
        StreamLiveDefaultNetworkImpl streamLiveDefaultNetwork = new StreamLiveDefaultNetworkImpl();
        return streamLiveDefaultNetwork.prepare(prepareReqParam);
    }


}
