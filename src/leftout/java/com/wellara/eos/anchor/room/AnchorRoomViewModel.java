/*
 * Gives the UI the anchor room's LiveData by reusing the holders returned by AnchorRoomRepository,
 * so results the repository writes reach observers of this ViewModel. Each user action is
 * forwarded to the repository with its arguments unchanged.
 */
package com.wellara.eos.anchor.room;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.livedata.api.room.CloseLiveEntity;

import platform.base.data.remote.common.Resource;
import platform.base.data.repository.room.AnchorRoomRepository;

public class AnchorRoomViewModel extends BaseViewModel {
    public MutableLiveData addShowcaseResult;
    public MutableLiveData anchorGoods;
    public MutableLiveData audienceInfo;
    public MutableLiveData<Resource<CloseLiveEntity>> closeLiveResult;
    public MutableLiveData goodsListResult;
    public MutableLiveData roomMessage;
    public AnchorRoomRepository repository = new AnchorRoomRepository();
    /**
     * Field initializers run in declaration order, so repository must stay declared above this
     * line; otherwise getStartLiveResult would be called on null.
     */
    public MutableLiveData<Resource<StartLiveResultEntity>> startLiveResult = repository.getStartLiveResult();

    public AnchorRoomViewModel() {
        this.closeLiveResult = this.repository.getCloseLiveResult();
        this.roomMessage = this.repository.getRoomMessage();
        // Unlike the other holders, this is a fresh one not taken from the repository, and nothing
        // in this class writes to it.
        this.goodsListResult = new MutableLiveData<>();
        this.addShowcaseResult = this.repository.getAddShowcaseResult();
        this.audienceInfo = this.repository.getAudienceInfo();
        this.anchorGoods = this.repository.getAnchorGoods();
    }

    public void addGoodsToShowcase(String roomId, String liveId, int opType) {
        this.repository.addGoodsToShowcase(roomId, liveId, opType);
    }

    /**
     * Only delegates; whatever the repository resets, the holders here are the same objects and
     * stay observed.
     */
    public void clearData() {
        this.repository.clearData();
    }

    public void closeLive() {
        this.repository.closeLive();
    }

    public void loadAnchorGoods(int page, int pageSize, int listType, String liveId, String anchorUid) {
        this.repository.loadAnchorGoods(page, pageSize, listType, liveId, anchorUid);
    }

    public void sendRoomAction(long id, String roomId, String liveId) {
        this.repository.sendRoomAction(id, roomId, liveId);
    }

    public void startLive(String uid, String title, String cover, String extra) {
        this.repository.startLive(uid, title, cover, extra);
    }
}
