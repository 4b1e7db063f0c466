/*
 * Offers static methods that each build one annotated parameter object, fill it from the arguments
 * and send it through HttpWorkerWrapper as a GET or POST. Each call uses a response parser for the
 * expected entity and returns the e_2 that HttpWorkerWrapper gives back. The parameter classes are
 * static nested classes, so they need no enclosing instance and callers may construct them
 * directly. Response types differ by method: startLive and sendHeartbeat use RspInkeDefault, and
 * the others use RspNvwaDefault.
 */
package com.obronix.common.livedata.stream;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.livedata.api.live.PrepareLiveEntity;
import com.obronix.common.livedata.api.live.RoomStreamsInfoEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.livedata.api.room.LinkMicrCouponEntity;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.HttpWorkerWrapper;

import java.util.Map;

import r.e_2;

/**
 * Static request helpers for the live stream endpoints. The urlKey in each parameter class's
 * UrlConfig selects its endpoint.
 */
public class StreamNetManager {


    /**
     * There is no builder in this UrlConfig. prepareLive supplies an NvwaURLBuilder on every
     * request.
     */
    @RequestConfig.Url(
            urlKey = "MEDIA_LIVE_PREPARE"
    )
    public static class PrepareReqParam extends NvwaParamEntity {
        public String share_addr_pre;
        public String live_type;
    }

    /**
     * A URL builder that adds an "ip" atom parameter on top of the default atom parameters.
     */
    public static class InnerURLBuilder extends NvwaURLBuilder {
        public String ip;
        public String xrealip;

        /**
         * Each builder instance carries its own ip, so requests that need different addresses need
         * separate builders.
         */
        public InnerURLBuilder(String ip, String xrealip) {
            this.ip = ip;
            this.xrealip = xrealip;
        }

        /**
         * Starts from the parent's map and adds ip to it, so every other atom parameter is kept,
         * and the same map object from super is returned after the put.
         */
        @Override
        public Map<String, String> getAtomParamsMap() {
            Map<String, String> atomParams = super.getAtomParamsMap();
            // put replaces any "ip" value the default map already holds.
            atomParams.put("ip", ip);

            return atomParams;
        }
    }

    /***
     * 开播前获得推流地址等信息
     */
    static public e_2<RspNvwaDefault<PrepareLiveEntity>> prepareLive(String live_type, String share_addr_pre) {
        // A fresh parameter object is made on each call, so concurrent calls share no request
        // state.
        PrepareReqParam param = new PrepareReqParam();
        param.share_addr_pre = share_addr_pre;
        param.live_type = live_type;

        // Needed because PrepareReqParam's UrlConfig declares no builder.
        param.builder(new NvwaURLBuilder());
        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(PrepareLiveEntity.class), null, (byte) 0);
    }


    /**
     * StartLiveReqParam names NvwaURLBuilder here, so, unlike prepareLive, startLive never has to
     * call builder().
     */
    @RequestConfig.Url(
            builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LIVE_START"
    )
    public static class StartLiveReqParam extends NvwaParamEntity {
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

    /***
     * 开始直播
     */
    static public e_2<RspInkeDefault<StartLiveResultEntity>> startLive(String live_id, long uid, String live_type, String cover, String title, int pub_stat, int landscape, String longitude, String latitude, String location) {
        // All ten arguments are copied field by field, so adding a request value needs both a
        // public field in StartLiveReqParam and an assignment here.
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

        // Parsed with RspInkeDefault, not RspNvwaDefault, so callers receive that response type.
        return HttpWorkerWrapper.post(param, new RspInkeDefault<>(StartLiveResultEntity.class), null, (byte) 0);
    }

    @RequestConfig.Url(
            builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LIVE_INFO_GET"
    )
    public static class RoomStreamInfoParams extends NvwaParamEntity {
        public String live_id;
    }

    /***
     * 获得房间的推流地址信息
     */

    static public e_2<RspNvwaDefault<RoomStreamsInfoEntity>> fetchRoomStreamsInfo(String live_id) {
        // Sent as a GET with byte argument 0, like prepareLive and startLive, and parsed with
        // RspNvwaDefault rather than the RspInkeDefault that startLive uses.
        RoomStreamInfoParams param = new RoomStreamInfoParams();
        param.live_id = live_id;

        return HttpWorkerWrapper.get(param, new RspNvwaDefault<>(RoomStreamsInfoEntity.class), null, (byte) 0);
    }

    @RequestConfig.Url(
            builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LIVE_STOP"
    )
    public static class StopLiveReqParam extends NvwaParamEntity {
        public String live_id;
        public long uid;
    }

    /**
     * A GET request sent without the byte argument, unlike prepareLive, startLive and
     * fetchRoomStreamsInfo.
     */
    static public e_2<RspNvwaDefault<BaseModel>> stopLive(String live_id, long uid) {
        StopLiveReqParam param = new StopLiveReqParam();
        param.live_id = live_id;
        param.uid = uid;

        // The parser is RspNvwaDefault over BaseModel, the same as in
        // StreamLiveDefaultNetworkImpl.stopLive, whereas sendHeartbeat here switches to
        // RspInkeDefault.
        return HttpWorkerWrapper.get(param, new RspNvwaDefault<>(BaseModel.class), null);
    }



    /**
     * HeartbeateReqParam has the same urlKey as StreamLiveDefaultNetworkImpl.HeartbeatReqParam, so
     * both heartbeat paths resolve to the same key.
     */
    @RequestConfig.Url(
            builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LIVE_HEARTBEAT"
    )
    public static class HeartbeateReqParam extends NvwaParamEntity {
        public String live_id;
    }

    /**
     * Returns RspInkeDefault over BaseModel, while StreamLiveDefaultNetworkImpl parses heartbeats
     * as HeartbeatEntity.
     */
    static public e_2<RspInkeDefault<BaseModel>> sendHeartbeat(String live_id) {
        HeartbeateReqParam param = new HeartbeateReqParam();
        param.live_id = live_id;

        return HttpWorkerWrapper.get(param, new RspInkeDefault<>(BaseModel.class), null);
    }



    /**
     * Besides whatever NvwaParamEntity itself adds, LinkMicrCouponParams carries only uid.
     */
    @RequestConfig.Url(
            builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_CONDITION_GET"
    )
    public static class LinkMicrCouponParams extends NvwaParamEntity {
        public long uid;
    }

    /**
     * Queries MEDIA_LINK_MIC_CONDITION_GET for the given uid, as a GET with byte argument 0.
     */
    static public e_2<RspNvwaDefault<LinkMicrCouponEntity>> fetchLinkMicCoupon(long uid) {

        LinkMicrCouponParams param = new LinkMicrCouponParams();
        param.uid = uid;
        return HttpWorkerWrapper.get(param, new RspNvwaDefault<>(LinkMicrCouponEntity.class), null, (byte) 0);

    }

}
