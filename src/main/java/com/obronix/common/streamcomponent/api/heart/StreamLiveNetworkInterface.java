package com.obronix.common.streamcomponent.api.heart;

import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.streamcomponent.api.entity.HeartbeatEntity;

import rx.Observable;

/**
 * 心跳上报request
 */
public interface StreamLiveNetworkInterface {


    /**
     * 心跳上报
     */
    Observable<NvwaHttpResponse<HeartbeatEntity>> heartBeat(String live_id);
}
