/*
 * Wraps live-SDK and HTTP calls for an anchor's room: prepare, start, close, room info, muting a
 * viewer, and the goods list and showcase. Each live-SDK call takes a result observer built with
 * this instance, which gives the observer access to the public LiveData fields. Push notifications
 * for messages, audience changes and live status are hooked up the same way, in the constructor.
 * Goods requests are Nvwa params whose URL comes from the class annotation, and a doOnNext
 * callback sees each response before DefaultSubscriber ends the chain.
 */
package com.wellara.eos.anchor.room.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import android.widget.FrameLayout;

import app.anchor.room.admin.AnchorGoodsCallback;
import app.anchor.room.admin.AnchorLiveRoomObserver;
import app.anchor.room.admin.BaseResultCallback;
import app.anchor.room.admin.CloseLiveObserver;
import app.anchor.room.admin.ForbidTalkObserver;
import app.anchor.room.admin.LiveStatusObserver;
import app.anchor.room.admin.RoomAudiencesObserver;
import app.anchor.room.admin.RoomMsgHandler;
import app.anchor.room.admin.StartLiveObserver;
import app.api.RequestHelper;
import app.api.Resource;
import service.registry.ServiceRegistry;

import com.wellara.eos.anchor.goods.AnchorGoodsModel;
import com.wellara.eos.anchor.room.entity.AnchorLiveRoomEntity;
import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.livesdkcomponent.entity.CloseLiveEntity;
import com.obronix.common.livesdkcomponent.entity.GetRoomAllInfoParam;
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.livesdkcomponent.live.RoomAudiencesEntity;
import com.obronix.common.livesdkcomponent.live.StreamLiveDefaultNetworkImpl;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.RoomManagementService;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity;

import com.obronix.common.network.annotation.RequestConfig;

import rx.Observable;

import java.util.List;

/**
 * 主播直播间的数据源，负责开播、关播、禁言、房间信息以及直播带货商品相关的请求
 */
public class AnchorRoomDataSource {
    public static final String TAG = "AnchorRoomDataSource";

    public MutableLiveData startLiveData;
    public MutableLiveData closeLiveData;
    public MutableLiveData forbidTalkData;
    public MutableLiveData messageData;
    public MutableLiveData liveStatusData;
    public MutableLiveData audiencesData;
    public MutableLiveData roomInfoData;
    public MutableLiveData showcaseData;
    public MutableLiveData goodsListData;

    public AnchorRoomDataSource() {
        roomInfoData = new MutableLiveData<>();
        startLiveData = new MutableLiveData<>();
        closeLiveData = new MutableLiveData<>();
        forbidTalkData = new MutableLiveData<>();
        messageData = new MutableLiveData<>();
        liveStatusData = new MutableLiveData<>();
        audiencesData = new MutableLiveData<>();
        showcaseData = new MutableLiveData<>();
        goodsListData = new MutableLiveData<>();
        // All LiveData fields are created before the three registrations hand this instance to
        // their handlers, so every field exists by the time a handler can reach it.
        registerMessageCallback();
        registerRoomAudiencesListener();
        registerLiveStatusListener2();
    }

    /**
     * Initialised at its declaration, which runs before the constructor body, so it also exists
     * before the handlers are registered.
     */
    public MutableLiveData<Resource<PrepareLiveEntity>> prepareLiveData = new MutableLiveData<>();


    public void prepareLiveRoom2(FrameLayout containerView, long uid, String nick) {
        new StreamLiveDefaultNetworkImpl.PrepareReqParam<>("normal", "test", uid);
        // The live SDK receives the container view, uid and nick directly.
        ServiceRegistry.getInstance().getLiveSdkService().prepareLiveRoom(containerView, uid, nick);
    }

    /**
     * 请求获取房间的基本信息
     */
    public void fetchRoomInfo2(long roomId, long hostId, String live_id) {
        GetRoomAllInfoParam param = new GetRoomAllInfoParam<>(roomId, hostId, live_id);
        // Room data is parsed as AnchorLiveRoomEntity and delivered to AnchorLiveRoomObserver.
        ServiceRegistry.getInstance().getLiveSdkService().fetchRoomInfo(param, AnchorLiveRoomEntity.class, new AnchorLiveRoomObserver(this));
    }

    /**
     * 禁言
     */
    public void forbidTalk2(long roomId, long operateUid, String forbiddenUid) {
        // forbiddenUid must be a decimal long string, because Long.parseLong throws
        // NumberFormatException before any request is sent; roomId goes out as a string.
        ConnMessageEntity.ForbidParamEntity entity = new ConnMessageEntity.ForbidParamEntity<>(Long.parseLong(forbiddenUid), operateUid, String.valueOf(roomId));
        ServiceRegistry.getInstance().get(RoomManagementService.class).forbidTalk(entity, ForbidTalkResultEntity.class, new ForbidTalkObserver(this));
    }


    /**
     * 直播开启
     */
    public void startLive2(long uid, String live_id, String cover, String title, String location, String ln_stat) {
        StreamLiveDefaultNetworkImpl.StartLiveReqParam param = new StreamLiveDefaultNetworkImpl.StartLiveReqParam<>(
                live_id, "normal", 1, 2, uid);
        param.cover = cover;
        param.title = title;
        // cover, title and location go on the request itself; only ln_stat goes into the extra
        // object, as ln_id.
        param.location = location;
        StartLiveReqExt ext = new StartLiveReqExt();
        ext.ln_id = ln_stat;
        param.extra = ext;
        ServiceRegistry.getInstance().getLiveSdkService().startLive(param, StartLiveResultEntity.class, new StartLiveObserver(this));
    }

    /**
     * 请求当前直播间的直播带货商品列表
     */
    public Observable<RspNvwaDefault<AnchorGoodsModel>> requestAnchorGoodsList(int page, int pagesize, int list_type, String live_id, String anchor_uid) {
        AnchorGoodsListParam param = new AnchorGoodsListParam();
        param.page = page;
        param.pagesize = pagesize;
        param.live_id = live_id;
        param.anchor_uid = anchor_uid;
        param.list_type = list_type;

        // Returns the Observable to the caller without subscribing; loadAnchorGoodsList is the
        // caller in this class that subscribes to it.
        return RequestHelper.request(param, new RspNvwaDefault(AnchorGoodsModel.class), (byte) 0);
    }

    /**
     * 关闭房间
     */
    public void closeLive2(long roomId, long userId, String live_id) {
        ConnMessageEntity.LeaveRoomEntity entity = new ConnMessageEntity.LeaveRoomEntity(roomId, userId, live_id);
        // The close request is a LeaveRoomEntity of room id, user id and live id, and its answer
        // is parsed as CloseLiveEntity.
        ServiceRegistry.getInstance().getLiveSdkService().closeLive(entity, CloseLiveEntity.class, new CloseLiveObserver(this));
    }

    /**
     * 注册消息回调
     */
    private void registerMessageCallback() {
        // Called once, from the constructor, with a handler bound to this instance.
        ServiceRegistry.getInstance().getLiveSdkService().registerMsgCallback(new RoomMsgHandler(this));
    }

    /**
     * 注册在线观众变化回调
     */
    public void registerRoomAudiencesListener() {
        // Public, unlike the other two registrations, so callers can register again; each call
        // passes a new observer.
        ServiceRegistry.getInstance().getLiveSdkService().registerRoomAudiencesChangeListener(RoomAudiencesEntity.class, new RoomAudiencesObserver(this));
    }

    private void registerLiveStatusListener2() {
        ServiceRegistry.getInstance().getLiveSdkService().registerLiveStatusListener(LiveStatusEntity.class, new LiveStatusObserver(this));
    }

    /**
     * 将/取消商品橱窗展示
     */
    public void addGoodsToShowcase(String room_id, String live_id, int op_type) {
        // BaseResultCallback sees each response in doOnNext, then DefaultSubscriber, tagged
        // "goodsAddShowcase", ends the chain; nothing is returned to the caller.
        requestAddShowcase(room_id, live_id, op_type).doOnNext(new BaseResultCallback(this)).subscribe(new DefaultSubscriber("goodsAddShowcase"));
    }

    private Observable<RspNvwaDefault<BaseModel>> requestAddShowcase(String room_id, String live_id, int op_type) {
        AnchorGoodsAddShowcaseParam param = new AnchorGoodsAddShowcaseParam();
        param.room_id = room_id;
        param.live_id = live_id;
        param.op_type = op_type;
        // The URL comes from the urlKey on AnchorGoodsAddShowcaseParam's annotation.
        return RequestHelper.request(param, new RspNvwaDefault(BaseModel.class), (byte) 0);
    }

    /**
     * 请求当前直播间的直播带货商品列表
     */
    public void loadAnchorGoodsList(int page, int pagesize, int list_type, String live_id, String anchor_uid) {
        requestAnchorGoodsList(page, pagesize, list_type, live_id, anchor_uid).
                doOnNext(new AnchorGoodsCallback(this)).subscribe(new DefaultSubscriber("getAnchorGoodsList"));

    }

    class StartLiveReqExt implements ProguardKeep {
        /**
         * ln_id carries the ln_stat value passed to startLive2.
         */
        public String ln_id;
        public String cover;
        public String title;
        public String location;
    }

    class PrepareReqExt implements ProguardKeep {
        public List<Integer> good_ids;
    }

    /**
     * 申请获取直播带货商品的列表
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_GOODS_LIST")
    class AnchorGoodsListParam extends NvwaParamEntity {
        /**
         * page and pagesize are copied in as given; no range check is made here.
         */
        public int page;
        public int pagesize;
        public String live_id;
        public String anchor_uid;
        public int list_type;
    }

    /**
     * 将/取消商品橱窗展示
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_DISPLAY_GOODS_OP")
    class AnchorGoodsAddShowcaseParam extends NvwaParamEntity {
        /**
         * These defaults apply only when a field is left unset. requestAddShowcase sets all three,
         * so a null argument replaces the empty default.
         */
        public String room_id = "";
        public String live_id = "";
        public int op_type = 0;
    }


}
