package com.obronix.common.streamcomponent.api.heart;

import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.streamcomponent.api.entity.HeartbeatEntity;

import reactive.Observable2;

/**
 * 心跳上报request
 */
public interface StreamLiveNetworkInterface {


    /**
     * 心跳上报
     */
    Observable2<NvwaHttpResponse<HeartbeatEntity>> heartBeat(String live_id);
}
