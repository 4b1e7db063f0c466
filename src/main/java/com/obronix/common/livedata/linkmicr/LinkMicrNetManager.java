/*
 * Client calls for the link-micr (mic slot) feature of a live room, each returned as an rx
 * Observable of an RspNvwaDefault that is given the class of its payload. Every public method
 * fills a fresh nested parameter object and hands it to HttpWorkerWrapper: fetchLinkMicrList and
 * getLinkMicrInfo use get, and the other eight use post. The RequestConfig.Url annotation on each
 * parameter class picks the endpoint, so a method and its parameter class must stay paired. No
 * state is kept between calls, and no argument is checked before it is sent.
 */
package com.obronix.common.livedata.linkmicr;

import com.obronix.common.livedata.linkmicr.downlinkmsg.msgentity.LinkMicrListEntity;
import com.obronix.common.livedata.linkmicr.entity.AcceptLinkMicrInviteEntity;
import com.obronix.common.livedata.linkmicr.entity.LinkMicrEntity;
import com.obronix.common.livedata.linkmicr.entity.LinkMicrInfoEntity;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.HttpWorkerWrapper;

import rx.Observable;

/**
 * Has only static methods and static nested classes, so nothing is instantiated or shared between
 * calls.
 */
public class LinkMicrNetManager {


    //查询连麦申请列表
    public static Observable<RspNvwaDefault<LinkMicrEntity>> fetchLinkMicrList(String liveId,
                                                                               String slotIds, String pageToken) {
        // slotIds is sent as one string exactly as passed. pageToken is the page_token of an
        // earlier LinkMicrEntity, and that result's has_more says whether another call is worth
        // making.
        LinkMicrListParams params = new LinkMicrListParams();
        params.live_id = liveId;
        params.slot_ids = slotIds;
        params.page_token = pageToken;
        return  HttpWorkerWrapper.get(params,
                new RspNvwaDefault<LinkMicrEntity>(LinkMicrEntity.class), null, (byte) 0);
    }

    //邀请连麦
    public static Observable<RspNvwaDefault<BaseModel>> inviteLinkMicr(String liveId, long inviteeUid, int slotId) {
        // inviteeUid goes into invitee_uid, and the int slotId is widened into a long slot_id
        // field, as in every other post here except the mute call.
        InviteLinkMicrRequest params = new InviteLinkMicrRequest();
        params.live_id = liveId;
        params.invitee_uid = inviteeUid;
        params.slot_id = slotId;
        return  HttpWorkerWrapper.post(params,
                new RspNvwaDefault<BaseModel>(BaseModel.class), null, (byte) 0);
    }

    //踢下麦
    public static Observable<RspNvwaDefault<BaseModel>> kickOutLinkMicr(String liveId, long linkUid, int slotId) {
        // link_uid names the user taken off slotId, and the reply is read only as a plain
        // BaseModel.
        KickOutLinkMicrParams params = new KickOutLinkMicrParams();
        params.live_id = liveId;
        params.link_uid = linkUid;
        params.slot_id = slotId;
        return  HttpWorkerWrapper.post(params,
                new RspNvwaDefault<BaseModel>(BaseModel.class), null, (byte) 0);
    }

    //申请上麦
    public static Observable<RspNvwaDefault<BaseModel>> requestLinkMicr(String liveId, int slotId) {
        // Only the room and the wanted slot are sent; the parameters carry no applying user id.
        RequestLinkMicrParams params = new RequestLinkMicrParams();
        params.live_id = liveId;
        params.slot_id = slotId;
        return  HttpWorkerWrapper.post(params,
                new RspNvwaDefault<BaseModel>(BaseModel.class), null, (byte) 0);
    }

    //主播同意申请
    public static Observable<RspNvwaDefault<LinkMicrListEntity>> allowLinkMicr(String liveId, long linkUid, int slotId) {
        // Unlike the other posts, the reply is parsed as LinkMicrListEntity, the same class that
        // carries e_tp and stream_infos for slot events.
        AllowLinkMicrRequest params = new AllowLinkMicrRequest();
        params.live_id = liveId;
        params.link_uid = linkUid;
        params.slot_id = slotId;
        return  HttpWorkerWrapper.post(params,
                new RspNvwaDefault<LinkMicrListEntity>(LinkMicrListEntity.class), null, (byte) 0);
    }

    //用户下麦
    public static Observable<RspNvwaDefault<BaseModel>> offlineLinkMicr(String liveId, int slotId) {
        // Sends the same two fields as the apply, heartbeat and accept requests; only the urlKey
        // on OfflineLinkMicrRequest sets them apart.
        OfflineLinkMicrRequest params = new OfflineLinkMicrRequest();
        params.live_id = liveId;
        params.slot_id = slotId;
        return  HttpWorkerWrapper.post(params,
                new RspNvwaDefault<BaseModel>(BaseModel.class), null, (byte) 0);
    }

    //上麦流心跳
    public static Observable<RspNvwaDefault<BaseModel>> sendLinkMicrHeartbeat(String liveId, int slotId) {
        // Each call makes a single post, and nothing here repeats it, so any periodic sending has
        // to be driven by the caller.
        LinkMicrHeartbeatRequest params = new LinkMicrHeartbeatRequest();
        params.live_id = liveId;
        params.slot_id = slotId;
        return  HttpWorkerWrapper.post(params,
                new RspNvwaDefault<BaseModel>(BaseModel.class), null, (byte) 0);
    }

    //接受上麦邀请
    public static Observable<RspNvwaDefault<AcceptLinkMicrInviteEntity>> acceptLinkMicrInvite(String liveId, int slotId) {
        // The reply type AcceptLinkMicrInviteEntity brings back publish_addr and stream_infos
        // along with the room and slot.
        AcceptLinkMicrParams params = new AcceptLinkMicrParams();
        params.live_id = liveId;
        params.slot_id = slotId;
        return  HttpWorkerWrapper.post(params,
                new RspNvwaDefault<AcceptLinkMicrInviteEntity>(AcceptLinkMicrInviteEntity.class), null, (byte) 0);
    }

    //请求麦位详情
    public static Observable<RspNvwaDefault<LinkMicrInfoEntity>> getLinkMicrInfo(String liveId) {
        LinkMicrInfoParams params = new LinkMicrInfoParams();
        params.live_id = liveId;
        // with_anchor is fixed at 1 on every call, and no caller can change it.
        params.with_anchor = 1;
        return  HttpWorkerWrapper.get(params,
                new RspNvwaDefault<LinkMicrInfoEntity>(LinkMicrInfoEntity.class), null, (byte) 0);
    }

    //麦位静音
    public static Observable<RspNvwaDefault<BaseModel>> muteLinkMicr(String liveId, int slotId, int linkNoMute) {
        // linkNoMute is forwarded unchanged, and its allowed values are not defined here. slot_id
        // stays an int in this parameter class.
        MuteMicrInfoParams params = new MuteMicrInfoParams();
        params.live_id = liveId;
        params.slot_id = slotId;
        params.link_no_mute = linkNoMute;
        return  HttpWorkerWrapper.post(params,
                new RspNvwaDefault<BaseModel>(BaseModel.class), null, (byte) 0);
    }


    /**
     * NvwaURLBuilder turns urlKey into the request address, so changing a key sends the call to a
     * different endpoint.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_APPLY_QUERY")
    public static class LinkMicrListParams extends NvwaParamEntity {
        public String live_id;
        public String slot_ids;
        public String page_token;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_APPLY_ALLOW")
    public static class AllowLinkMicrRequest extends NvwaParamEntity {
        public String live_id;
        public long link_uid;
        public long slot_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_STOP")
    public static class OfflineLinkMicrRequest extends NvwaParamEntity {
        public String live_id;
        public long slot_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_HEARTBEAT")
    public static class LinkMicrHeartbeatRequest extends NvwaParamEntity {
        public String live_id;
        public long slot_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_INVITE")
    public static class InviteLinkMicrRequest extends NvwaParamEntity {
        public String live_id;
        public long invitee_uid;
        public long slot_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_INVITE_ACCEPT")
    public static class AcceptLinkMicrParams extends NvwaParamEntity {
        public String live_id;
        public long slot_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_KICK")
    public static class KickOutLinkMicrParams extends NvwaParamEntity {
        public String live_id;
        public long link_uid;
        public long slot_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_APPLY")
    public static class RequestLinkMicrParams extends NvwaParamEntity {
        public String live_id;
        public long slot_id;
    }

    /**
     * with_anchor is declared as a long, but the only value ever set is 1.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            urlKey = "MEDIA_LINK_MIC_INFO_GET")
    public static class LinkMicrInfoParams extends NvwaParamEntity {
        public String live_id;
        public long with_anchor;
    }

    /**
     * Gives a literal url instead of a urlKey, and keeps slot_id and link_no_mute as int rather
     * than long.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class,
            url = "http://203.0.113.28:10282/api/v1/media/live/link/xxxx/xxxx")
    public static class MuteMicrInfoParams extends NvwaParamEntity {
        public String live_id;
        public int slot_id;
        public int link_no_mute;
    }
}
