/*
 * View-model for the anchor's live room. It builds an AnchorRoomFacade and forwards every public
 * action to it with the same arguments, unboxing only the uid in initRoom. The LiveData fields are
 * assigned from the facade's getters once, in the constructor, so views should observe them
 * through this object after construction. messageData and showcaseChangeLiveData are created here
 * instead, and nothing in this class posts to them.
 */
package com.wellara.eos.anchor.room.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import android.widget.FrameLayout;

import app.anchor.room.admin.AnchorRoomFacade;
import app.api.Resource;

import com.wellara.eos.anchor.goods.AnchorGoodsItem;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.obronix.common.livesdkcomponent.entity.CloseLiveEntity;
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;

/**
 * 处理主播开播相关的业务逻辑，由此类中的公有方法对外提供功能。
 */
public class AnchorRoomViewModel extends BaseViewModel {

    public AnchorRoomFacade dataSource;

    public MutableLiveData<Resource<PrepareLiveEntity>> prepareLiveData;
    public MutableLiveData<Boolean> forbidTalkData;
    public MutableLiveData<Resource<StartLiveResultEntity>> startLiveData;
    public MutableLiveData<Resource<CloseLiveEntity>> closeLiveData;
    public MutableLiveData<LiveStatusEntity> liveStatusData;
    public MutableLiveData audiencesData;

    public MutableLiveData messageData;
    public MutableLiveData goodsListData;
    public MutableLiveData roomInfoData;
    public MutableLiveData showcaseData;

    public MutableLiveData anchorGoodsData;

    /**
     * 商品弹窗里设为橱窗的商品，由 ShowcaseChangeObserver 写入
     */
    public MutableLiveData<AnchorGoodsItem> showcaseChangeLiveData = new MutableLiveData<>();

    public AnchorRoomViewModel() {
        dataSource = new AnchorRoomFacade();

        closeLiveData = dataSource.getCloseLiveResult();
        prepareLiveData = dataSource.getPrepareLiveData();
        forbidTalkData = dataSource.getLiveSuccess();
        startLiveData = dataSource.getStartLiveResult();
        liveStatusData = dataSource.getLiveStatus();
        audiencesData = dataSource.getRoomLiveData();
        // A new LiveData created here, not taken from the facade like its neighbours.
        messageData = new MutableLiveData<>();
        goodsListData = dataSource.getAudiences();
        roomInfoData = dataSource.getGoodsResult();
        showcaseData = dataSource.getBaseResult();
        anchorGoodsData = dataSource.getSumData();
    }

    public void updateLive(int page, int pagesize, int list_type, String anchor_uid, String live_id) {
        // Arguments go to the facade in this same order; AnchorRoomDataSource.loadAnchorGoodsList,
        // by contrast, takes live_id before anchor_uid.
        dataSource.updateLive(page, pagesize, list_type, anchor_uid, live_id);
    }


    public void openRoom(long uid, long roomId, String liveId) {
        dataSource.openRoom(uid, roomId, liveId);
    }

    public void sendMessage(String room_id, String live_id, int op_type) {
        dataSource.sendMessage(room_id, live_id, op_type);
    }

    public void initRoom(FrameLayout containerView, Long uid, String nick) {
        // uid must not be null, since longValue() throws NullPointerException on a null Long.
        dataSource.initRoom(containerView, uid.longValue(), nick);
    }


    public void prepareLive(long uid, String live_id, String cover,
                            String title, String location, String ln_stat) {
        // All six values pass to the facade in the same order.
        dataSource.prepareLive(uid, live_id, cover, title, location, ln_stat);
    }


    public void closeLive(long anchor_uid, long nvwa_uid, String live_id) {
        // The three ids pass to the facade unchanged.
        dataSource.closeLive(anchor_uid, nvwa_uid, live_id);
    }

}
