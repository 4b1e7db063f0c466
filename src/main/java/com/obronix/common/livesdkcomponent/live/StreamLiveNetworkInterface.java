/*
 * Declares the four live-stream network calls, each returning an Observable of an NvwaHttpResponse
 * around the parsed entity; StreamLiveDefaultNetworkImpl is the implementation shown.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livedata.api.live.RoomStreamsInfoEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;

import rx.Observable;

public interface StreamLiveNetworkInterface {
    /**
     * The parameter types are nested in StreamLiveDefaultNetworkImpl, so any implementation
     * depends on that class.
     */
    Observable<NvwaHttpResponse<PrepareLiveEntity>> prepare(StreamLiveDefaultNetworkImpl.PrepareReqParam param);
    Observable<NvwaHttpResponse<StartLiveResultEntity>> startLive(StreamLiveDefaultNetworkImpl.StartLiveReqParam param);
    Observable<NvwaHttpResponse<RoomStreamsInfoEntity>> getRoomStreamInfo(String live_id);
    Observable<NvwaHttpResponse<BaseDataEntity>> closeLive(String live_id, long uid);
}
