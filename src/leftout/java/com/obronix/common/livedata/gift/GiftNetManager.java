/*
 * Builds the gift-related server requests and returns each one as an RxJava Observable of
 * RspNvwaDefault. Every method fills a request parameter object whose class annotation names the
 * URL key that NvwaURLBuilder resolves. It pairs that object with a holder for the expected
 * payload type and hands both to RequestDispatcher for the global context. fetchGiftList and
 * fetchGiftWall use GET, and sendGift uses POST.
 */
package com.obronix.common.livedata.gift;

import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import sdk.base.core.app.env.GlobalConfig;
import com.obronix.common.network.annotation.RequestConfig;
import lib.network.http.RequestDispatcher;
import sdk.live.core.data.LiveContext;
import sdk.live.core.data.gift.GiftListEntity;
import sdk.live.core.data.gift.GiftWallEntity;
import com.obronix.common.network.api.NvwaURLBuilder;

import rx.Observable;

public class GiftNetManager {

    public GiftNetManager() { }

    /**
     * 拉取礼物列表
     */
    public Observable<RspNvwaDefault<GiftListEntity>> fetchGiftList() {
        GiftReqParam param = new GiftReqParam();
        // A page size of 1000 asks for the whole list in one page, and this method never requests
        // further pages.
        param.page_size = 1000;
        RspNvwaDefault<GiftListEntity> rspNvwaDefault = new RspNvwaDefault<>(GiftListEntity.class);

        Observable<RspNvwaDefault<GiftListEntity>> client = RequestDispatcher.getInstance(GlobalConfig.getContext())
                .get(param, rspNvwaDefault, null, (byte) 0);
        return client;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "RESOURCE_GIFTWALL_GIFT_DETAIL_GET")
    public static class GiftReqParam extends NvwaParamEntity {
        /**
         * Items per page, which only fetchGiftList sets.
         */
        public int page_size;
    }


    /**
     * 拉取礼物墙数据
     */
    public Observable<RspNvwaDefault<GiftWallEntity>> fetchGiftWall(int buz_type, String tab_ids) {
        GiftWallReqParam param = new GiftWallReqParam();
        param.buz_type = buz_type;
        // tab_ids is passed through as one string, with no splitting or checking here.
        param.tab_ids = tab_ids;
        RspNvwaDefault<GiftWallEntity> rspNvwaDefault = new RspNvwaDefault<>(GiftWallEntity.class);

        Observable<RspNvwaDefault<GiftWallEntity>> client = RequestDispatcher.getInstance(GlobalConfig.getContext())
                .get(param, rspNvwaDefault, null, (byte) 0);

        return client;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "RESOURCE_GIFTWALL_WALL_GET")
    public static class GiftWallReqParam extends NvwaParamEntity {

        public int buz_type;
        public String tab_ids; // 标签id
    }

    /**
     * 发送礼物
     */
    public Observable<RspNvwaDefault<BaseModel>> sendGift(long gift_id,
                                                                 long gift_wall_id,
                                                                 long recipient, //接收礼物的用户
                                                                 int send_type) {


        SendGiftReqParam param = new SendGiftReqParam();
        // Sender, live id and room id are read from LiveContext at the moment of the call. The
        // caller supplies only the gift, wall, recipient and send type.
        param.sender = LiveContext.getUserId();
        param.recipient = recipient;
        param.send_type = send_type;
        param.liveId = LiveContext.getLiveId();
        param.room_id = LiveContext.getRoomId();
        param.gift_id = gift_id;
        param.gift_wall_id = gift_wall_id;
        // The reply is parsed only as BaseModel, so callers learn whether the send succeeded but
        // get no gift data back.
        RspNvwaDefault<BaseModel> rspNvwaDefault = new RspNvwaDefault<>(BaseModel.class);
        Observable<RspNvwaDefault<BaseModel>> client = RequestDispatcher.getInstance(GlobalConfig.getContext())
                .post(param, rspNvwaDefault, null, (byte) 0);
        return client;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "COMMERCE_SEND_GIFT_BUZ_SEND")
    public static class SendGiftReqParam extends NvwaParamEntity {
        public long recipient; //接收礼物的用户
        public long sender; //赠送礼物的用户
        public int send_type;
        public String liveId;
        public String room_id;
        public long gift_id;
        public long gift_wall_id;
    }
}
