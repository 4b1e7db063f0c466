/*
 * Turns each link-mic operation into a single HTTP call. Each method builds a fresh param object,
 * whose annotation picks the endpoint through NvwaURLBuilder, and a RspNvwaDefault typed to the
 * expected reply class. It then hands both to HttpWorkerWrapper with a null third argument and the
 * flag (byte) 0. The instance holds no state, so its methods can be called in any order, and
 * DisconnectLinkMicrDataSource creates a new instance for each leave. Slot ids arrive as int, and
 * most param classes store them in long fields; only MuteMicrInfoParams keeps an int.
 */
package com.obronix.common.livedata.linkmicr;

import com.obronix.common.livedata.linkmicr.downlinkmsg.msgentity.LinkMicrListEntity;
import com.obronix.common.livedata.linkmicr.entity.AcceptLinkMicrInviteEntity;
import com.obronix.common.livedata.linkmicr.entity.LinkMicrEntity;
import com.obronix.common.livedata.linkmicr.entity.LinkMicrInfoEntityNew;
import com.obronix.common.livedata.linkmicr.entity.NetInfoEntityNew;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import com.obronix.common.network.annotation.RequestConfig;
import sdk.live.core.data.LiveContext;
import sdk.live.core.data.common.DataResult;
import sdk.live.core.data.linkmic.LinkMicrNetwork;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.HttpWorkerWrapper;

import rx.Observable;

/**
 * Builds the link-mic requests. Each method fills a param object whose annotation picks the
 * endpoint, then map wraps each parsed reply in a new DataResult.
 */
public class LinkMicrLiveDefaultNetworkImpl implements LinkMicrNetwork {
    /**
     * Fetches the pending mic applications for a live. All three strings go into the request
     * unchanged, and none of them is checked here.
     */
    @Override
    public Observable<DataResult<LinkMicrEntity>> getLinkMicrList(String live_id, String slot_ids, String page_token) {
        // LinkMicrListParams is a non-static inner class, so this line creates it with the current
        // instance as its enclosing object.
        LinkMicrListParams getLinkMicrListParams = new LinkMicrListParams();
        getLinkMicrListParams.live_id = live_id;
        getLinkMicrListParams.slot_ids = slot_ids;
        getLinkMicrListParams.page_token = page_token;
        RspNvwaDefault<LinkMicrEntity> rspNvwaDefaultSlot = new RspNvwaDefault<>(LinkMicrEntity.class);
        // This list query is the only link-mic call that uses GET; all the others post.
        return HttpWorkerWrapper.get(getLinkMicrListParams, rspNvwaDefaultSlot, null, (byte) 0).map(DataResult::new);
    }

    /**
     * Approves one user's application for a slot. Unlike the other write calls, the reply is
     * parsed as LinkMicrListEntity rather than BaseModel.
     */
    @Override
    public Observable<DataResult<LinkMicrListEntity>> allowLinkMicr(String live_id, long link_uid, int slotId) {
        AllowLinkMicrRequest request = new AllowLinkMicrRequest();
        request.live_id = live_id;
        request.link_uid = link_uid;
        // slotId is widened from int into the long slot_id field.
        request.slot_id = slotId;
        RspNvwaDefault<LinkMicrListEntity> rsp = new RspNvwaDefault<>(LinkMicrListEntity.class);
        return HttpWorkerWrapper.post(request, rsp, null, (byte) 0).map(DataResult::new);
    }

    /**
     * Sends an invitation to invitee_uid for the given slot; only the base response fields are
     * parsed from the reply.
     */
    @Override
    public Observable<DataResult<BaseModel>> inviteLinkMicr(String live_id, long invitee_uid, int slotId) {
        InviteLinkMicrRequest request = new InviteLinkMicrRequest();
        request.live_id = live_id;
        request.invitee_uid = invitee_uid;
        request.slot_id = slotId;
        RspNvwaDefault<BaseModel> rsp = new RspNvwaDefault<>(BaseModel.class);
        return HttpWorkerWrapper.post(request, rsp, null, (byte) 0).map(DataResult::new);
    }

    /**
     * Takes the same live, user and slot inputs as allowLinkMicr, but targets the kick endpoint
     * and parses only the base fields.
     */
    @Override
    public Observable<DataResult<BaseModel>> kickOutLinkMicr(String live_id, long link_uid, int slotId) {
        KickOutLinkMicrParams liveParams = new KickOutLinkMicrParams();
        liveParams.live_id = live_id;
        liveParams.link_uid = link_uid;
        liveParams.slot_id = slotId;
        RspNvwaDefault<BaseModel> rspNvwa = new RspNvwaDefault<>(BaseModel.class);
        return HttpWorkerWrapper.post(liveParams, rspNvwa, null, (byte) 0).map(DataResult::new);
    }

    /**
     * Accepting an invitation names no user: the request carries only the live and the slot, and
     * the reply is parsed as AcceptLinkMicrInviteEntity.
     */
    @Override
    public Observable<DataResult<AcceptLinkMicrInviteEntity>> acceptLinkMicrInvite(String live_id, int slotId) {
        AcceptLinkMicrParams crParams = new AcceptLinkMicrParams();
        crParams.live_id = live_id;
        crParams.slot_id = slotId;
        RspNvwaDefault<AcceptLinkMicrInviteEntity> rspNvwa = new RspNvwaDefault<>(AcceptLinkMicrInviteEntity.class);
        return HttpWorkerWrapper.post(crParams, rspNvwa, null, (byte) 0).map(DataResult::new);
    }

    /**
     * DisconnectLinkMicrDataSource calls this with the live id it read from LiveContext, so the
     * slot is the only input that comes from its caller.
     */
    @Override
    public Observable<DataResult<BaseModel>> offlineLinkMicr(String live_id, int slotId) {
        OfflineLinkMicrRequest request = new OfflineLinkMicrRequest();
        request.live_id = live_id;
        request.slot_id = slotId;
        RspNvwaDefault<BaseModel> rspNvwa = new RspNvwaDefault<>(BaseModel.class);
        return HttpWorkerWrapper.post(request, rspNvwa, null, (byte) 0).map(DataResult::new);
    }

    /**
     * Unlike the other methods that take a slot, slot_id here is an int parameter stored in an int
     * field, so no widening happens.
     */
    @Override
    public Observable<DataResult<BaseModel>> muteLinkMicr(String live_id, int slot_id, int link_no_mute) {
        MuteMicrInfoParams muteMicrInfoParams = new MuteMicrInfoParams();
        muteMicrInfoParams.live_id = live_id;
        muteMicrInfoParams.slot_id = slot_id;
        // link_no_mute is passed through unchanged.
        muteMicrInfoParams.link_no_mute = link_no_mute;
        RspNvwaDefault<BaseModel> rspNvwa = new RspNvwaDefault<>(BaseModel.class);
        return HttpWorkerWrapper.post(muteMicrInfoParams, rspNvwa, null, (byte) 0).map(DataResult::new);
    }

    /**
     * This query also posts, as every method except getLinkMicrList does; the live id is the only
     * input the caller supplies.
     */
    @Override
    public Observable<DataResult<LinkMicrInfoEntityNew>> getLinkMicrInfo(String live_id) {
        LinkMicrInfoParams linkMicrInfoParams = new LinkMicrInfoParams();
        linkMicrInfoParams.live_id = live_id;
        // Always asks for anchor info, sent as 1.
        linkMicrInfoParams.with_anchor = 1;
        RspNvwaDefault<LinkMicrInfoEntityNew> rspNvwa = new RspNvwaDefault<>(LinkMicrInfoEntityNew.class);
        return HttpWorkerWrapper.post(linkMicrInfoParams, rspNvwa, null, (byte) 0).map(DataResult::new);
    }

    /**
     * For example, requestLinkMicr(2) sends the live id held by LiveContext with slot_id 2L, and
     * the reply is parsed as NetInfoEntityNew.
     */
    @Override
    public Observable<DataResult<NetInfoEntityNew>> requestLinkMicr(int slotId) {
        // Unlike the other methods, this one takes the live id from LiveContext instead of a
        // parameter.
        String liveId = LiveContext.getLiveId();
        RequestLinkMicrParams requestLinkMicrParams = new RequestLinkMicrParams();
        requestLinkMicrParams.live_id = liveId;
        requestLinkMicrParams.slot_id = slotId;
        RspNvwaDefault<NetInfoEntityNew> rspNvwaDefault = new RspNvwaDefault<>(NetInfoEntityNew.class);
        return HttpWorkerWrapper.post(requestLinkMicrParams, rspNvwaDefault, null, (byte) 0).map(DataResult::new);
    }

    /**
     * The heartbeat carries only the live and the slot; nothing here schedules it, so how often it
     * is sent is up to the caller.
     */
    @Override
    public Observable<DataResult<BaseModel>> sendLinkMicrHeartbeat(String live_id, int slotId) {
        LinkMicrHeartbeatRequest request = new LinkMicrHeartbeatRequest();
        request.live_id = live_id;
        request.slot_id = slotId;
        RspNvwaDefault<BaseModel> rspNvwa = new RspNvwaDefault<>(BaseModel.class);
        return HttpWorkerWrapper.post(request, rspNvwa, null, (byte) 0).map(DataResult::new);
    }

    /**
     * This is a non-static inner class, like AllowLinkMicrRequest and KickOutLinkMicrParams; the
     * other param classes are static nested classes.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_APPLY_QUERY")
    public class LinkMicrListParams extends NvwaParamEntity {
        public String live_id;
        public String slot_ids;
        public String page_token;
    }

    /**
     * Declares slot_id as long, which is why allowLinkMicr widens its int slotId when filling it.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_APPLY_ALLOW")
    /**
     *  Agree to apply to mic
     */
    public class AllowLinkMicrRequest extends NvwaParamEntity {

        // 房间id
        public String live_id;

        // 麦位id
        public long slot_id;

        // 用户id
        public long link_uid;
    }

    /**
     * Invites a user to connect to the mic.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_INVITE")
    public static class InviteLinkMicrRequest extends NvwaParamEntity {

        // 房间id
        public String live_id;

        // 麦位id
        public long slot_id;

        // 被邀请者用户id
        public long invitee_uid;
    }

    /**
     * Has the same three fields as AllowLinkMicrRequest; only the url key tells the two requests
     * apart.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_KICK")
    /**
     *  Kicks a user out of the mic
     */
    public class KickOutLinkMicrParams extends NvwaParamEntity {

        // 房间id
        public String live_id;

        // 麦位id
        public long slot_id;

        // 用户id
        public long link_uid;
    }

    /**
     * Carries no user id, unlike InviteLinkMicrRequest, because the accepting user is not passed
     * in by acceptLinkMicrInvite.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_INVITE_ACCEPT")
    /**
     *  Accepts an invitation to the mic
     */
    public static class AcceptLinkMicrParams extends NvwaParamEntity {

        // 房间id
        public String live_id;

        // 麦位id
        public long slot_id;
    }

    /**
     * Requests to connect to the mic
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_APPLY")
    public static class RequestLinkMicrParams extends NvwaParamEntity {

        // 房间id
        public String live_id;

        // 麦位id
        public long slot_id;
    }

    /**
     * Shares its two fields with AcceptLinkMicrParams, RequestLinkMicrParams and
     * LinkMicrHeartbeatRequest; only the url key differs.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_STOP")
    /**
     *  Leaves the mic
     */
    public static class OfflineLinkMicrRequest extends NvwaParamEntity {

        // 房间id
        public String live_id;

        // 麦位id
        public long slot_id;
    }

    /**
     * Unlike the other requests, the endpoint is given as a full url rather than a url key.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, url = "http://203.0.113.28:10282/api/v1/media/live/link/xxxx/xxxx")
    public static class MuteMicrInfoParams extends NvwaParamEntity{

        // 房间id
        public String live_id;

        // 麦位id
        public int slot_id;

        /**
         * Set straight from muteLinkMicr's link_no_mute argument, with no range check.
         */
        public int link_no_mute;
    }

    /**
     * getLinkMicrInfo writes the int 1 into the long with_anchor field, so every info request goes
     * out with with_anchor equal to 1.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_INFO_GET")
    public static class LinkMicrInfoParams extends NvwaParamEntity {

        // 直播房间id
        public String live_id;
        // 是否包括anchor信息
        public long with_anchor;
    }

    /**
     * The body that sendLinkMicrHeartbeat posts; it holds the same live and slot fields as the
     * leave request.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_HEARTBEAT")
    public static class LinkMicrHeartbeatRequest extends NvwaParamEntity {

        // 直播房间id
        public String live_id;
        // 麦位id
        public long slot_id;
    }
}
