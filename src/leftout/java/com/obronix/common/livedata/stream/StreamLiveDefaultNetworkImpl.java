/*
 * Implements StreamLiveNetwork by filling one request-parameter object per call and handing it to
 * HttpWorkerWrapper with an RspNvwaDefault parser for the expected entity. Each result is then
 * passed through q with LiveResponse's constructor, so every method returns an e_2 of
 * LiveResponse. The five inner parameter classes carry the request fields. Their RequestConfig.Url
 * annotations select the endpoint by urlKey, and all but PrepareReqParam also name NvwaURLBuilder.
 * No state is kept between calls, so the methods can be called in any order.
 */
package com.obronix.common.livedata.stream;

import com.obronix.common.livedata.api.live.HeartbeatEntity;
import com.obronix.common.livedata.api.live.PrepareLiveEntity;
import com.obronix.common.livedata.api.live.RoomStreamsInfoEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import com.obronix.common.network.annotation.RequestConfig;
import sdk.common.core.live.model.LiveResponse;
import sdk.common.core.live.stream.StreamLiveNetwork;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.NvwaURLBuilder;

import r.e_2;

/**
 * Instance counterpart of StreamNetManager: it uses the same urlKeys, but every method returns
 * LiveResponse types.
 */
public class StreamLiveDefaultNetworkImpl implements StreamLiveNetwork {


    /**
     * prepareLive is a POST, and both arguments are copied onto the parameter object unchanged,
     * with no check for null.
     */
    @Override
    public e_2<LiveResponse<PrepareLiveEntity>> prepareLive(String live_type, String share_addr_pre) {

        PrepareReqParam param = new PrepareReqParam();
        param.share_addr_pre = share_addr_pre;
        param.live_type = live_type;
        // PrepareReqParam's UrlConfig names no builder, so one is set here.
        param.builder(new NvwaURLBuilder());

        // The trailing byte 0 is passed here, as in fetchRoomStreamsInfo and startLive, but not in
        // stopLive or sendHeartbeat.
        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(PrepareLiveEntity.class), null, (byte) 0)
                .q(LiveResponse::new);
    }

    /**
     * fetchRoomStreamsInfo sends live_id as a GET. Its parameter class already names
     * NvwaURLBuilder, so, unlike prepareLive, it sets no builder.
     */
    @Override
    public e_2<LiveResponse<RoomStreamsInfoEntity>> fetchRoomStreamsInfo(String live_id) {
        RoomStreamInfoParams param = new RoomStreamInfoParams();
        param.live_id = live_id;

        return HttpWorkerWrapper.get(param, new RspNvwaDefault<>(RoomStreamsInfoEntity.class), null, (byte) 0)
                .q(LiveResponse::new);
    }

    /**
     * startLive is a POST that copies all ten arguments field for field into StartLiveReqParam, so
     * a new request value needs both a public field there and an assignment below.
     */
    @Override
    public e_2<LiveResponse<StartLiveResultEntity>> startLive(String live_id, long uid, String live_type, String cover, String title, int pub_stat, int landscape, String longitude, String latitude, String location) {

        StartLiveReqParam param = new StartLiveReqParam();
        param.live_id = live_id;
        param.uid = uid;
        param.live_type = live_type;
        param.cover = cover;
        param.title = title;
        param.pub_stat = pub_stat;
        param.landscape = landscape;
        param.longitude = longitude;
        param.latitude = latitude;
        param.location = location;

        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(StartLiveResultEntity.class), null, (byte) 0)
                .q(LiveResponse::new);
    }

    /**
     * stopLive sends live_id and uid as a GET and parses the reply only as BaseModel, so callers
     * get no more specific entity back.
     */
    @Override
    public e_2<LiveResponse<BaseModel>> stopLive(String live_id, long uid) {
        StopLiveReqParam param = new StopLiveReqParam();
        param.live_id = live_id;
        param.uid = uid;

        // This is the overload without the byte argument, the same as sendHeartbeat uses.
        return HttpWorkerWrapper.get(param, new RspNvwaDefault<>(BaseModel.class), null)
                .q(LiveResponse::new);
    }

    /**
     * sendHeartbeat sends only live_id, and nothing here schedules repeats, so any interval
     * between heartbeats is up to the caller.
     */
    @Override
    public e_2<LiveResponse<HeartbeatEntity>> sendHeartbeat(String live_id) {
        HeartbeatReqParam param = new HeartbeatReqParam();
        param.live_id = live_id;

        // Parsed as HeartbeatEntity, whereas StreamNetManager.sendHeartbeat parses the same
        // endpoint as BaseModel.
        return HttpWorkerWrapper.get(param, new RspNvwaDefault<>(HeartbeatEntity.class), null)
                .q(LiveResponse::new);
    }


    /**
     * These are non-static inner classes, unlike those in StreamNetManager, so each needs an
     * enclosing instance of this class to be created.
     */
    @RequestConfig.Url(urlKey = "MEDIA_LIVE_PREPARE")
    public class PrepareReqParam extends NvwaParamEntity {
        public String share_addr_pre;
        public String live_type;
    }

    /**
     * RoomStreamInfoParams and every class after it name NvwaURLBuilder in the annotation, which
     * is why their methods never call builder().
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_INFO_GET")
    public class RoomStreamInfoParams extends NvwaParamEntity {
        public String live_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_START")
    public class StartLiveReqParam extends NvwaParamEntity {
        public String live_id;
        public long uid;
        public String live_type;
        public String cover;
        public String title;
        public int pub_stat;
        public int landscape;
        public String longitude;
        public String latitude;
        public String location;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_STOP")
    public class StopLiveReqParam extends NvwaParamEntity {
        public String live_id;
        public long uid;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_HEARTBEAT")
    public class HeartbeatReqParam extends NvwaParamEntity {
        public String live_id;
    }

}
