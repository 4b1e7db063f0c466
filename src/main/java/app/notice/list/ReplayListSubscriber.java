/*
 * Handles the first-page or pull-to-refresh response for the replay list. A non-empty page
 * replaces the view model's listEntity and is published through replayList. A null, empty or
 * failed response shows the empty page only when refresh is set; otherwise the current list is
 * left alone.
 */
package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;
import com.obronix.common.network.api.RspNvwaDefault;

import java.util.ArrayList;
import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;
import app.ui.adapter.BaseRecyclerModel;

/**
 *
 * 直播回看列表 Subscriber  第一次请求或者是下拉刷新
 */
public class ReplayListSubscriber extends LiveDataSubscriber<RspNvwaDefault<LiveNoticeListEntity>> {

    /**
     * True for a first request or a pull-to-refresh; it is copied onto the entity and decides
     * whether an empty result shows the empty page.
     */
    public final boolean refresh;
    public final LiveReplayListViewModel viewModel;

    public ReplayListSubscriber(LiveReplayListViewModel liveReplayListViewModel,
                                String tag,
                                MutableLiveData mLiveData,
                                boolean isRefresh) {

        super(tag, mLiveData);
        viewModel = liveReplayListViewModel;
        refresh = isRefresh;

    }


    @Override
    public void onNext(RspNvwaDefault<LiveNoticeListEntity> rspEntity) {
        super.onNext(rspEntity);
        if(rspEntity != null && rspEntity.getResultEntity() != null && rspEntity.getResultEntity().getList() != null && !rspEntity.getResultEntity().getList().isEmpty()) {
            viewModel.listEntity = rspEntity.getResultEntity();
            viewModel.listEntity.setRefresh(refresh);
            // The ListBean rows are copied into a new BaseRecyclerModel list, so the entity
            // carries them typed as adapter rows.
            List<BaseRecyclerModel> rows = new ArrayList<>();
            rows.addAll(viewModel.listEntity.getList());
            viewModel.listEntity.setModelList(rows);
            viewModel.replayList.setValue(Resource.success(viewModel.listEntity));
        } else {
            if(refresh) {// 初始化没数据就显示就显示空页面
                // A null response shows an empty message; otherwise the server's error message is
                // passed on.
                viewModel.showEmptyList((rspEntity == null) ? "" : rspEntity.errorMessage);
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // 下拉刷新的时候 如果 返回有错误  则显示空页面
        if(refresh){
            // The throwable's own message is shown, and a non-refresh error only reaches the base
            // class.
            viewModel.showEmptyList(e.getMessage());
        }
    }

}
