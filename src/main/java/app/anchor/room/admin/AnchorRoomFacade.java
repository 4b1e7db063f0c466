/*
 * Single entry point for the anchor-side live room. It owns one AnchorRoomDataSource and forwards
 * each action to one of that data source's request methods. It also exposes the data source's
 * LiveData fields. Results arrive asynchronously through the callbacks and observers in this
 * package, which write into those same fields, so a caller reads each outcome from the matching
 * getter rather than from a return value.
 */
package app.anchor.room.admin;

import android.arch.lifecycle.MutableLiveData;
import android.widget.FrameLayout;

import com.wellara.eos.anchor.room.entity.AnchorLiveRoomEntity;
import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.livesdkcomponent.entity.CloseLiveEntity;
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;

import app.api.Resource;

/**
 * 主播端直播间 功能入口
 */
public class AnchorRoomFacade {
    /**
     * Created once in the constructor, and every getter returns one of its fields, so all callers
     * of this facade share the same LiveData instances.
     */
    public AnchorRoomDataSource dataSource;

    public AnchorRoomFacade() {
        dataSource = new AnchorRoomDataSource();
    }

    /**
     * 初始化
     */
    public void initRoom(FrameLayout container, long espan, String roomId) {
        dataSource.prepareLiveRoom2(container, espan, roomId);
    }

    public void openRoom(long espan, long channel_id, String roomId) {
        dataSource.fetchRoomInfo2(espan, channel_id, roomId);
    }

    /**
     * Room info lands in forbidTalkData, the field that AnchorLiveRoomObserver writes to.
     */
    public MutableLiveData<Resource<AnchorLiveRoomEntity>> getRoomLiveData() {
        return dataSource.forbidTalkData;
    }

    /**
     * StartLiveObserver posts true here when start-live JSON arrives and false on a start-live
     * error.
     */
    public MutableLiveData<Boolean> getLiveSuccess() {
        return dataSource.startLiveData;
    }

    public MutableLiveData<LiveStatusEntity> getLiveStatus() {
        return dataSource.liveStatusData;
    }

    /**
     * Returns messageData, which RoomAudiencesObserver fills with audience entities, or with null
     * on error.
     */
    public MutableLiveData getAudiences() {
        return dataSource.messageData;
    }

    public MutableLiveData<Resource<PrepareLiveEntity>> getPrepareLiveData() {
        return dataSource.prepareLiveData;
    }

    /**
     * Returns goodsListData, which RoomMsgHandler fills with the long sum read from room messages.
     */
    public MutableLiveData getSumData() {
        return dataSource.goodsListData;
    }

    /**
     * Returns showcaseData, the field BaseResultCallback fills with a BaseModel result or an error
     * resource.
     */
    public MutableLiveData getBaseResult() {
        return dataSource.showcaseData;
    }

    /**
     * 开播返回
     */
    public MutableLiveData<Resource<StartLiveResultEntity>> getStartLiveResult() {
        return dataSource.roomInfoData;
    }

    /**
     * 准备并开播
     */
    public void prepareLive(long labelId, String title, String cover, String tag, String screen, String notice) {
        dataSource.startLive2(labelId, title, cover, tag, screen, notice);
    }

    /**
     * 商品列表数据
     */
    public MutableLiveData getGoodsResult() {
        // Returns audiencesData, the field AnchorGoodsCallback fills with the goods-list model.
        return dataSource.audiencesData;
    }

    /**
     * 关闭直播
     */
    public void closeLive(long espan, long channel_id, String roomId) {
        dataSource.closeLive2(espan, channel_id, roomId);
    }

    public void updateLive(int goodsType, int page, int pageSize, String keyWords, String sortField) {
        // Paging and filter arguments are passed through to loadAnchorGoodsList unchanged.
        dataSource.loadAnchorGoodsList(goodsType, page, pageSize, keyWords, sortField);
    }

    public void sendMessage(String skuId, String goodId, int addSource) {
        dataSource.addGoodsToShowcase(skuId, goodId, addSource);
    }

    public MutableLiveData<Resource<CloseLiveEntity>> getCloseLiveResult() {
        return dataSource.closeLiveData;
    }
}
