/*
 * Sends the live-stream HTTP requests behind StreamLiveNetworkInterface: prepare, start, room
 * stream info and close. Each nested parameter class carries a RequestConfig.Url annotation whose
 * urlKey, resolved by NvwaURLBuilder, picks the endpoint, and its public fields hold the request's
 * values. Every method gives HttpWorkerWrapper a parameter object and an RspNvwaDefault bound to
 * the expected entity class, then maps each emitted result into an NvwaHttpResponse. prepare and
 * startLive take objects the caller builds, while getRoomStreamInfo and closeLive build private
 * ones from plain arguments.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.baselibcomponent.http.NvwaExtraParamEntity;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livedata.api.live.RoomStreamsInfoEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import com.obronix.common.network.annotation.RequestConfig;

import rx.Observable;

public class StreamLiveDefaultNetworkImpl implements StreamLiveNetworkInterface{
    /**
     * 开启直播网络请求参数
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_START")
    public static class StartLiveReqParam<T> extends NvwaExtraParamEntity<T> {
        /**
         * The constructor does not set uid, title, cover, location, longitude or latitude, so the
         * caller must assign them afterwards or they stay 0 or null.
         */
        public long uid;
        //直播标题
        public String title;
        //直播公开状态
        public  int pub_stat;
        public String live_id;
        /**
         * 直播类型
         */
        public String live_type;
        /**直播封面*/
        public String cover;
        /**直播开启地址*/
        public String location;
        /**直播经度*/
        public String longitude;
        /**直播纬度*/
        public String latitude;

        /** 创作者id */
        public long creator_id;
        /** 是否是横屏 */
        public int landscape;

        /**
         * Fills only these five fields, with no range check on pub_stat or landscape.
         */
        public StartLiveReqParam(String live_id, String live_type, int pub_stat, int landscape, long creator_id) {
            this.live_id = live_id;
            this.live_type = live_type;
            this.pub_stat = pub_stat;
            this.landscape = landscape;
            this.creator_id = creator_id;
        }
    }

    /**
     * 直播准备的网络请求参数
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_PREPARE")
    public static class PrepareReqParam<T> extends NvwaExtraParamEntity<T>{
        public String live_type;
        public String share_addr_pre;
        public long creator_id;

        /**
         * All three fields are set here, and prepare sends the object as it is.
         */
        public PrepareReqParam(String live_type, String share_addr_pre, long creator_id) {
            this.live_type = live_type;
            this.share_addr_pre = share_addr_pre;
            this.creator_id = creator_id;
        }
    }

    /**
     * 关闭直播网络请求参数
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_STOP")
    private class StopLiveReqParam extends NvwaParamEntity {
        /**
         * closeLive fills both fields from its arguments; the class is private, so callers cannot
         * build it themselves.
         */
        public long uid;
        public String live_id;
    }

    /**
     * 直播心跳的网络请求参数
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_HEARTBEAT")
    private class HeartbeatReqParam extends NvwaParamEntity{
        public String live_id;

        public HeartbeatReqParam() {}
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LIVE_INFO_GET")
    private class RoomStreamInfoParams extends NvwaParamEntity{
        public String live_id;
    }

    @Override
    public Observable<NvwaHttpResponse<PrepareLiveEntity>> prepare(PrepareReqParam param) {
        // RspNvwaDefault gets PrepareLiveEntity.class as the type to parse the body into, and map
        // wraps each parsed result in an NvwaHttpResponse.
        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(PrepareLiveEntity.class), null, (byte) 0)
                .map(NvwaHttpResponse::new);
    }

    @Override
    public Observable<NvwaHttpResponse<StartLiveResultEntity>> startLive(StartLiveReqParam param) {
        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(StartLiveResultEntity.class), null, (byte) 0)
                .map(NvwaHttpResponse::new);
    }

    @Override
    public Observable<NvwaHttpResponse<RoomStreamsInfoEntity>> getRoomStreamInfo(String live_id) {
        RoomStreamInfoParams params = new RoomStreamInfoParams();
        params.live_id = live_id;
        // Uses GET, while the other three calls use POST.
        return HttpWorkerWrapper.get(params, new RspNvwaDefault<>(RoomStreamsInfoEntity.class), null, (byte) 0)
                .map(NvwaHttpResponse::new);
    }

    @Override
    public Observable<NvwaHttpResponse<BaseDataEntity>> closeLive(String live_id, long uid) {
        StopLiveReqParam param = new StopLiveReqParam();
        param.live_id = live_id;
        param.uid = uid;
        // Uses the post overload without the trailing byte argument that the other calls pass.
        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(BaseDataEntity.class), null).map(NvwaHttpResponse::new);
    }

}
