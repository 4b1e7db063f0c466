/*
 * Connects the anchor's live-room screen to the live and room services and to two goods HTTP
 * endpoints, and publishes results through public MutableLiveData fields that observers read.
 * Service calls (start live, close live, room messages, audience updates) report back through
 * callbacks, which post their results with postValue. The goods requests are built from annotated
 * param objects and sent through RequestHelper, and their responses are written with setValue
 * inside doOnNext. Creating an instance registers the room message and room update listeners at
 * once, so roomMessage and audienceInfo can receive data before any other method is called.
 */
package com.wellara.eos.anchor.room;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.anchor.goods.AnchorGoodsModel;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.livedata.api.room.CloseLiveEntity;
import com.obronix.common.livedata.api.room.LiveRoomEntity;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import app.api.RequestHelper;
import platform.base.data.remote.common.Resource;
import service.registry.ServiceRegistry;
import vendor.common.base.log.Logger;
import com.obronix.common.network.annotation.RequestConfig;
import platform.live.sdk.api.service.LiveService;
import platform.live.sdk.api.service.RoomService;
import platform.live.sdk.api.service.ServiceError;
import platform.live.sdk.api.service.live.StartLiveCallback;
import platform.live.sdk.api.service.room.CloseLiveCallback;
import platform.live.sdk.api.service.room.RoomActionRequest;
import platform.live.sdk.api.service.room.RoomMessageListener;
import platform.live.sdk.api.service.room.RoomUpdateListener;
import com.obronix.common.network.api.NvwaURLBuilder;

import rx.Observable;
import rx.functions.Action1;

public class AnchorRoomDataSource {
    public static final String TAG = "AnchorRoomDataSource";
    /**
     * Untyped LiveData holders. Each one carries a Resource for its operation, except
     * audienceInfo, which receives the raw AudienceInfo object.
     */
    public MutableLiveData anchorGoodsList = new MutableLiveData<>();
    public MutableLiveData addShowcaseResult = new MutableLiveData<>();
    public MutableLiveData startLiveResult = new MutableLiveData<>();
    public MutableLiveData closeLiveResult = new MutableLiveData<>();
    public MutableLiveData roomMessage = new MutableLiveData<>();
    public MutableLiveData audienceInfo = new MutableLiveData<>();

    /**
     * Because registration happens here rather than on demand, every new instance adds its own
     * pair of listeners to the room service held in the registry.
     */
    public AnchorRoomDataSource() {
        registerRoomMessageListener();
        registerRoomUpdateListener();
    }

    public void startLive(String uid, String title, String cover, String extra) {
        // LiveService is fetched from the registry on each call, and "normal", 1 and 2 are fixed
        // arguments passed as given. The caller gets nothing back directly; the outcome arrives
        // later in startLiveResult.
        ServiceRegistry.getInstance().get(LiveService.class).startLive(uid, "normal", title, cover, 1, 2, extra, new StartLiveCallback() {
            @Override
            public void onSuccess(StartLiveResultEntity startLiveResultEntity) {
                AnchorRoomDataSource.this.startLiveResult.postValue(Resource.success(startLiveResultEntity));
            }

            @Override
            public void onFailure(ServiceError error) {
                // The numeric code is boxed into the Resource so observers can branch on it as
                // well as on the message.
                AnchorRoomDataSource.this.startLiveResult.postValue(Resource.error(error.message, Integer.valueOf(error.code)));
            }
        });
    }

    public void registerRoomMessageListener() {
        ServiceRegistry.getInstance().get(RoomService.class).addRoomMessageListener(new RoomMessageListener() {
            @Override
            public void onNewData(LiveRoomEntity liveRoomEntity) {
                // Logging and posting are wrapped so that any exception is logged under TAG
                // instead of propagating back into the room service's dispatch.
                try {
                    Logger.info("roomMsgListener", "onNewData() called with: liveRoomEntity = [" + liveRoomEntity + "]", new Object[0]);
                    // postValue may be called from any thread. If several messages are posted
                    // before the main thread runs, observers see only the latest one.
                    AnchorRoomDataSource.this.roomMessage.postValue(Resource.success(liveRoomEntity));
                } catch (Exception e) {
                    Logger.error(AnchorRoomDataSource.TAG, e.toString(), new Object[0]);
                }
            }

            @Override
            public void onError(ServiceError error) {
                AnchorRoomDataSource.this.roomMessage.postValue(Resource.error(error.message, Integer.valueOf(error.code)));
            }
        });
    }

    public void registerRoomUpdateListener() {
        // Of the five callbacks, only audience changes are forwarded; room, user and room-info
        // changes and errors are ignored. The leading 2 is passed as given.
        ServiceRegistry.getInstance().get(RoomService.class).addRoomUpdateListener(2, new RoomUpdateListener() {
            @Override
            public void onLiveRoomChange(LiveRoomEntity liveRoomEntity) {
            }

            @Override
            public void onUserInfoChange(UserInfoEntity userInfoEntity) {
            }

            @Override
            public void onRoomInfoChange(LiveRoomEntity.RoomInfo roomInfo) {
            }

            @Override
            public void onAudienceInfoChange(LiveRoomEntity.AudienceInfo audienceInfo) {
                Logger.info("roomUpdateMsgListener", "onAudienceInfoChange() called with: audienceInfoEntity = [" + audienceInfo + "]", new Object[0]);
                AnchorRoomDataSource.this.audienceInfo.postValue(audienceInfo);
            }

            @Override
            public void onError(ServiceError error) {
            }
        });
    }

    /**
     * Sends a close-live request to LiveService and posts its success or failure to
     * closeLiveResult. Each call sends a new request.
     */
    public void registerCloseLiveListener() {
        ServiceRegistry.getInstance().get(LiveService.class).closeLive(new CloseLiveCallback() {
            @Override
            public void onSuccess(CloseLiveEntity closeLiveEntity) {
                AnchorRoomDataSource.this.closeLiveResult.postValue(Resource.success(closeLiveEntity));
            }

            @Override
            public void onFailure(ServiceError error) {
                AnchorRoomDataSource.this.closeLiveResult.postValue(Resource.error(error.message, Integer.valueOf(error.code)));
            }
        });
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an
     * AnchorRoomDataSource and holds a reference to it. The annotation supplies the URL builder
     * and key for the request.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_GOODS_LIST")
    public class AnchorGoodsListParam extends NvwaParamEntity {
        public String anchor_uid;
        public int list_type;
        public String live_id;
        public int page;
        public int pagesize;

        public AnchorGoodsListParam() {
        }
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_DISPLAY_GOODS_OP")
    public class AnchorGoodsAddShowcaseParam extends NvwaParamEntity {
        /**
         * These defaults matter only if a field is left unset; requestAddShowcase always
         * overwrites all three.
         */
        public String live_id = "";
        public int op_type = 0;
        public String room_id = "";

        public AnchorGoodsAddShowcaseParam() {
        }
    }

    /**
     * Public so callers can compose on the raw Observable; loadAnchorGoods uses it to feed
     * anchorGoodsList. Arguments are copied into the param fields without checks, so page 1 and
     * pageSize 20 become page=1 and pagesize=20.
     */
    public Observable<RspNvwaDefault<AnchorGoodsModel>> fetchAnchorGoods(int page, int pageSize, int listType, String liveId, String anchorUid) {
        AnchorGoodsListParam anchorGoodsListParam = new AnchorGoodsListParam();
        anchorGoodsListParam.page = page;
        anchorGoodsListParam.pagesize = pageSize;
        anchorGoodsListParam.live_id = liveId;
        anchorGoodsListParam.anchor_uid = anchorUid;
        anchorGoodsListParam.list_type = listType;
        // The model class is passed to RspNvwaDefault so the response can be parsed into
        // AnchorGoodsModel. The byte 0 is passed as given.
        return RequestHelper.request(anchorGoodsListParam, new RspNvwaDefault(AnchorGoodsModel.class), (byte) 0);
    }

    private Observable<RspNvwaDefault<BaseModel>> requestAddShowcase(String roomId, String liveId, int opType) {
        AnchorGoodsAddShowcaseParam anchorGoodsAddShowcaseParam = new AnchorGoodsAddShowcaseParam();
        anchorGoodsAddShowcaseParam.room_id = roomId;
        anchorGoodsAddShowcaseParam.live_id = liveId;
        anchorGoodsAddShowcaseParam.op_type = opType;
        return RequestHelper.request(anchorGoodsAddShowcaseParam, new RspNvwaDefault(BaseModel.class), (byte) 0);
    }

    public void loadAnchorGoods(int page, int pageSize, int listType, String liveId, String anchorUid) {
        // doOnNext runs for each response before it reaches DefaultSubscriber, and subscribing is
        // what drives the request. setValue, unlike postValue, delivers synchronously and must be
        // called on the main thread.
        fetchAnchorGoods(page, pageSize, listType, liveId, anchorUid).doOnNext(new Action1<RspNvwaDefault<AnchorGoodsModel>>() {
            @Override
            public void call(RspNvwaDefault<AnchorGoodsModel> rspNvwaDefault) {
                // A null response and a response with no result entity both become an error with
                // an empty message and a null code. Observers therefore cannot tell the two cases
                // apart from the Resource alone.
                if (rspNvwaDefault != null && rspNvwaDefault.getResultEntity() != null) {
                    AnchorRoomDataSource.this.anchorGoodsList.setValue(Resource.success(rspNvwaDefault.getResultEntity()));
                } else {
                    AnchorRoomDataSource.this.anchorGoodsList.setValue(Resource.error("", null));
                }
            }
        }).subscribe(new DefaultSubscriber("getAnchorGoodsList"));
    }

    public void sendRoomAction(Long targetId) {
        // Unboxing throws NullPointerException on a null targetId. The action type 1 is passed as
        // given, and nothing is published in response.
        ServiceRegistry.getInstance().get(RoomService.class).sendRoomAction(new RoomActionRequest(targetId.longValue(), 1));
    }

    public void addGoodsToShowcase(String roomId, String liveId, int opType) {
        requestAddShowcase(roomId, liveId, opType).doOnNext(new Action1<RspNvwaDefault<BaseModel>>() {
            @Override
            public void call(RspNvwaDefault<BaseModel> rspNvwaDefault) {
                // Uses the same null handling as the goods list: a missing response or entity
                // yields Resource.error with an empty message and a null code.
                if (rspNvwaDefault != null && rspNvwaDefault.getResultEntity() != null) {
                    AnchorRoomDataSource.this.addShowcaseResult.setValue(Resource.success(rspNvwaDefault.getResultEntity()));
                } else {
                    AnchorRoomDataSource.this.addShowcaseResult.setValue(Resource.error("", null));
                }
            }
        }).subscribe(new DefaultSubscriber("goodsAddShowcase"));
    }
}
