package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;

import java.util.ArrayList;
import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;
import app.ui.adapter.BaseRecyclerModel;

/**
 * 直播回看列表 Subscriber  上拉加载更多
 */
public class ReplayRefreshSubscriber extends LiveDataSubscriber<LiveNoticeListEntity> {


    public final LiveReplayListViewModel viewModel;

    public ReplayRefreshSubscriber(LiveReplayListViewModel liveReplayListViewModel, String tag, MutableLiveData mLiveData) {

        super(tag, mLiveData);
        viewModel = liveReplayListViewModel;
    }

    @Override
    public void onNext(LiveNoticeListEntity entity) {
        super.onNext(entity);
        // A non-null entity with a non-null list replaces listEntity, even with an empty list, and is
        // flagged as not a refresh.
        if(entity != null && entity.getList() != null) {
            viewModel.listEntity = entity;
            viewModel.listEntity.setRefresh(false);
            List<BaseRecyclerModel> list = new ArrayList<>();
            list.addAll(viewModel.listEntity.getList());
            viewModel.listEntity.setModelList(list);
            viewModel.replayList.setValue(Resource.success(viewModel.listEntity));
        } else {
            // A null entity or list becomes an error resource whose message is "error".
            viewModel.replayList.setValue(Resource.error("error",null));
        }
    }


}
