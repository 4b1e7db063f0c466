/*
 * Heartbeat data source that builds a new StreamLiveDefaultNetworkImpl on each call and keeps no
 * state.
 */
package com.obronix.common.streamcomponent.api.heart;

import com.obronix.common.baselibcomponent.base.DataSource;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.streamcomponent.api.entity.HeartbeatEntity;

import rx.Observable;

/**
 * 心跳数据源
 */
public class HeartBeatDataSource implements DataSource {

    public Observable<NvwaHttpResponse<HeartbeatEntity>> heartBeat(String live_id) {
        // Returns the request Observable without subscribing to it; HeartBeatRepository does the
        // subscribing.
        return new StreamLiveDefaultNetworkImpl().heartBeat(live_id);
    }
}
