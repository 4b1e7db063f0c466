package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.baselibcomponent.base.BaseDataEntity;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livesdkcomponent.entity.RoomStreamsInfoEntity;
import com.obronix.common.livesdkcomponent.entity.StartLiveResultEntity;

import reactive.Observable2;

/**
 * Network contract for the live flow: prepare, start, room stream lookup and close. The caller
 * builds the request objects for prepare and start.
 */
public interface StreamLiveNetworkInterface {
    Observable2<NvwaHttpResponse<PrepareLiveEntity>> prepare(StreamLiveDefaultNetworkImpl.PrepareReqParam param);
    Observable2<NvwaHttpResponse<StartLiveResultEntity>> startLive(StreamLiveDefaultNetworkImpl.StartLiveReqParam param);
    Observable2<NvwaHttpResponse<RoomStreamsInfoEntity>> getRoomStreamInfo(String live_id);
    Observable2<NvwaHttpResponse<BaseDataEntity>> closeLive(String live_id, long uid);
}
