package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;

import java.util.ArrayList;
import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;
import app.ui.adapter.BaseRecyclerModel;

/**
 * 直播预告 请求上拉加载更多的 Subscriber
 *
 */

public class LiveNoticeRefreshSubscriber extends LiveDataSubscriber<LiveNoticeListEntity> {

    public final LiveNoticeListViewModel viewModel;

    public LiveNoticeRefreshSubscriber(LiveNoticeListViewModel viewModel, String tag, MutableLiveData mLiveData) {
        super(tag, mLiveData);
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(LiveNoticeListEntity entity) {
        super.onNext(entity);
        // A non-null entity whose getList() is not null replaces listEntity, even with an empty
        // list, and is flagged as not a refresh.
        if(entity != null && entity.getList() != null) {
            viewModel.listEntity = entity;
            viewModel.listEntity.setRefresh(false);
            List<BaseRecyclerModel> list = new ArrayList<>();
            list.addAll(viewModel.listEntity.getList());
            viewModel.listEntity.setModelList(list);
            viewModel.noticeList.setValue(Resource.success(viewModel.listEntity));
        } else {
            // A null entity or list becomes an error resource whose message is "error".
            viewModel.noticeList.setValue(Resource.error("error",null));
        }
    }
}
