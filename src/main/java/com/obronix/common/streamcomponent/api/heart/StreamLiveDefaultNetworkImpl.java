/*
 * Posts a live heartbeat request and wraps each result in NvwaHttpResponse. heartBeat copies the
 * live id into a HeartbeatReqParam, and HttpWorkerWrapper.post sends that parameter, parsing the
 * reply as HeartbeatEntity through RspNvwaDefault.
 */
package com.obronix.common.streamcomponent.api.heart;

import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.obronix.common.streamcomponent.api.entity.HeartbeatEntity;

import com.obronix.common.network.annotation.RequestConfig;

import rx.Observable;

/**
 * 默认心跳接口
 */
public class StreamLiveDefaultNetworkImpl implements StreamLiveNetworkInterface {
    /**
     * 心跳发送
     */
    @Override
    public Observable<NvwaHttpResponse<HeartbeatEntity>> heartBeat(String live_id) {
        HeartbeatReqParam param = new HeartbeatReqParam();
        param.live_id = live_id;
        return HttpWorkerWrapper.post(
                param,
                new RspNvwaDefault<>(HeartbeatEntity.class),
                null).map(NvwaHttpResponse::new);
    }

    /**
     * The urlKey has the same text as HeartHttpHost.MEDIA_LIVE_HEARTBEAT and is paired with
     * NvwaURLBuilder to form the request URL.
     */
    @RequestConfig.Url(
            urlKey = "MEDIA_LIVE_HEARTBEAT",
            builder = NvwaURLBuilder.class
    )
    private class HeartbeatReqParam extends NvwaParamEntity {
        /**
         * The only request field set by heartBeat.
         */
        public String live_id;
    }
}
