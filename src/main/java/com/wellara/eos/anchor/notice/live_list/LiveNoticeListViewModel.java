/*
 * Loads, refreshes, clears and deletes a user's live notice list and publishes the outcome through
 * two LiveData fields. A paged load or a delete fills a parameter object whose annotation picks
 * the endpoint. It sends that object through RequestHelper and hands the response stream to a
 * subscriber, along with the LiveData that subscriber should update. A refresh instead runs
 * LiveNoticeOnSubscribe, which receives this view model.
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

import app.notice.list.LiveNoticeActionSubscriber;
import app.notice.list.LiveNoticeListSubscriber;
import app.notice.list.LiveNoticeOnSubscribe;
import app.notice.list.LiveNoticeRefreshSubscriber;
import app.api.RequestHelper;
import app.api.Resource;
import com.obronix.common.network.annotation.RequestConfig;

import rx.Observable;

/**
 * 我的预告单
 */
public class LiveNoticeListViewModel extends BaseViewModel {

    /**
     * Raw-typed holder. showEmptyList stores a Resource wrapping a LiveNoticeListEntity here, and
     * both list subscribers are given this same field.
     */
    public MutableLiveData noticeList = new MutableLiveData<>();//直播预告列表
    public MutableLiveData deleteResult = new MutableLiveData<>();//删除预告结果

    /**
     * Nothing in this class reads or writes it; it is reachable by code that is handed this view
     * model, such as the subscribers and LiveNoticeOnSubscribe.
     */
    public LiveNoticeListEntity listEntity;

    public void showEmptyList(String place) {
        LiveNoticeListEntity liveNoticeListEntity = new LiveNoticeListEntity();
        // The entity is marked as a refresh and holds one LiveNoticeEmpty item, so observers get a
        // success carrying a single empty-state entry rather than no entries; setValue must be
        // called on the main thread.
        liveNoticeListEntity.setRefresh(true);
        liveNoticeListEntity.getModelList().add(new LiveNoticeEmpty());
        noticeList.setValue(Resource.success(liveNoticeListEntity));
    }


    /**
     * 加载预告单列表
     */
    public Observable<LiveNoticeListEntity> fetchNoticeList(String place) {
        // Observable.create defers the work to LiveNoticeOnSubscribe, which runs once for every
        // subscriber, so nothing happens until refreshNoticeList subscribes.
        return Observable.create(new LiveNoticeOnSubscribe(this, place));
    }

    public void loadNoticeList(String uid, int lastId, boolean isLoadMore) {
        // lastId is the page cursor sent as last_id; isLoadMore is not sent and only reaches the
        // subscriber.
        requestNoticeListPage(uid, lastId)
                .subscribe(new LiveNoticeListSubscriber(this, "LiveNoticeList", noticeList, isLoadMore));
    }

    public void refreshNoticeList(String place) {
        fetchNoticeList(place)
                .subscribe(new LiveNoticeRefreshSubscriber(this, "LiveNoticeList", noticeList));
    }

    public Observable<RspNvwaDefault<LiveNoticeListEntity>> requestNoticeListPage(String uid, int lastId) {
        LiveNoticeListParam param = new LiveNoticeListParam();
        param.uid = uid;
        param. last_id=lastId;
        return RequestHelper.request(param, new RspNvwaDefault(LiveNoticeListEntity.class), (byte) 0);
    }

    public void deleteNotice(String uid, String lnId, Integer position) {
        // The position goes to the subscriber along with deleteResult, so the result can be
        // matched to a list row.
        requestDeleteNotice(uid, lnId)
                .subscribe(new LiveNoticeActionSubscriber(this, "deleteLiveNotice", deleteResult, position));
    }


    private Observable<RspNvwaDefault<BaseModel>> requestDeleteNotice(String uid, String ln_id) {
        LiveNoticeListDelParam param = new LiveNoticeListDelParam();
        param.uid = uid;
        param.ln_id = ln_id;
        return RequestHelper.request(param, new RspNvwaDefault(BaseModel.class), (byte) 0);
    }

    /**
     * The urlKey selects the endpoint through NvwaURLBuilder, and the public fields hold the
     * values sent with the request.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_LIVING_LIST")
    class LiveNoticeListParam extends NvwaParamEntity {
        public String uid;
        public int last_id;

        public LiveNoticeListParam() {}
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_LIVING_PRE_DEL")
    class LiveNoticeListDelParam extends NvwaParamEntity {
        public String uid;
        public String ln_id;

        public LiveNoticeListDelParam() {}
    }
}
