/*
 * Handles a user's live replays the same way the notice list view model handles notices: paged
 * loads, a refresh through ReplayOnSubscribe, an empty-state post and deletion. Results go to
 * replayList and deleteResult. Its nested parameter classes share names with the notice ones but
 * are separate types, with their own endpoint keys and fields.
 */
package com.wellara.eos.anchor.notice.live_list;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.anchor.entity.LiveNoticeEmpty;
import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import app.notice.list.ReplayActionSubscriber;
import app.notice.list.ReplayListSubscriber;
import app.notice.list.ReplayOnSubscribe;
import app.notice.list.ReplayRefreshSubscriber;
import app.api.RequestHelper;
import app.api.Resource;
import com.obronix.common.network.annotation.RequestConfig;

import rx.Observable;

public class LiveReplayListViewModel extends BaseViewModel {


    /**
     * Raw-typed holder that receives the Resource from showEmptyList and from both replay list
     * subscribers.
     */
    public MutableLiveData replayList = new MutableLiveData<>();//直播回放列表
    public MutableLiveData deleteResult = new MutableLiveData<>();//删除回放结果

    /**
     * Not read or written inside this class; it is open to the subscribers and ReplayOnSubscribe,
     * which are given this view model.
     */
    public LiveNoticeListEntity listEntity;

    public void showEmptyList(String place) {
        LiveNoticeListEntity liveNoticeListEntity = new LiveNoticeListEntity();
        // A single LiveNoticeEmpty entry in a refresh-marked entity produces an empty-state row;
        // this is posted with setValue, so it belongs on the main thread.
        liveNoticeListEntity.setRefresh(true);
        liveNoticeListEntity.getModelList().add(new LiveNoticeEmpty());
        replayList.setValue(Resource.success(liveNoticeListEntity));
    }


    /**
     * 加载回放列表
     */
    public Observable<LiveNoticeListEntity> fetchReplayList(String place) {
        // Deferred like any Observable.create source: ReplayOnSubscribe runs once for each
        // subscription, not when this method returns.
        return Observable.create(new ReplayOnSubscribe(this, place));
    }

    public void loadReplayList(String uid, int lastId, boolean isLoadMore) {
        // Only lastId is sent to the server; isLoadMore stays local and is passed to
        // ReplayListSubscriber.
        requestReplayListPage(uid, lastId)
                .subscribe(new ReplayListSubscriber(this, "LiveNoticeList", replayList, isLoadMore));
    }

    public void refreshReplayList(String place) {
        fetchReplayList(place)
                .subscribe(new ReplayRefreshSubscriber(this, "LiveNoticeList", replayList));
    }

    public Observable<RspNvwaDefault<LiveNoticeListEntity>> requestReplayListPage(String anchorUid, int lastId) {
        LiveNoticeListParam param = new LiveNoticeListParam();
        // Paging here is keyed by anchor_uid rather than uid, matching this class's own parameter
        // type.
        param.anchor_uid = anchorUid;
        param. last_id=lastId;
        return RequestHelper.request(param, new RspNvwaDefault(LiveNoticeListEntity.class), (byte) 0);
    }

    public void deleteReplay(String uid, String liveId, Integer position) {
        // The row position goes along with deleteResult to ReplayActionSubscriber.
        requestDeleteReplay(uid, liveId)
                .subscribe(new ReplayActionSubscriber(this, "deleteLiveNotice", deleteResult, position));
    }


    private Observable<RspNvwaDefault<BaseModel>> requestDeleteReplay(String uid, String live_id) {
        LiveNoticeListDelParam param = new LiveNoticeListDelParam();
        param.uid = uid;
        param.live_id = live_id;
        return RequestHelper.request(param, new RspNvwaDefault(BaseModel.class), (byte) 0);
    }

    /**
     * This is a different type from the notice view model's class of the same name: its urlKey
     * picks the replay list endpoint, and it carries anchor_uid.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_LIVE_REPLAY_LIST")
    class LiveNoticeListParam extends NvwaParamEntity {
        public String anchor_uid;
        public int last_id;

        public LiveNoticeListParam() {}
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_LIVE_REPLAY_DEL")
    class LiveNoticeListDelParam extends NvwaParamEntity {
        public String uid;
        public String live_id;

        public LiveNoticeListDelParam() {}
    }
}
