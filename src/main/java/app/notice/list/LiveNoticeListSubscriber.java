/*
 * Handles the first-page or pull-to-refresh response for the notice list. A non-empty page
 * replaces the view model's listEntity and is published through noticeList. A null, empty or
 * failed response shows the empty page, but only when refresh is set.
 */
package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;
import com.obronix.common.network.api.RspNvwaDefault;

import java.util.ArrayList;
import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;
import app.ui.adapter.BaseRecyclerModel;

/**
 * 直播预告 请求下拉刷新的 Subscriber
 *
 */

public class LiveNoticeListSubscriber extends LiveDataSubscriber<RspNvwaDefault<LiveNoticeListEntity>> {

    /**
     * True for a pull-to-refresh or first request; it is copied onto the entity and decides
     * whether an empty result shows the empty page.
     */
    public final boolean refresh;
    public final LiveNoticeListViewModel viewModel;

    public LiveNoticeListSubscriber(
            LiveNoticeListViewModel viewModel,
            String tag,
            MutableLiveData liveData,
            boolean isRefresh) {
        super(tag, liveData);
        this.viewModel = viewModel;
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
            viewModel.noticeList.setValue(Resource.success(viewModel.listEntity));
        } else {
            if(refresh) {
                // A null response shows an empty message. On a non-refresh request an empty result
                // is dropped, so the current list stays in place.
                viewModel.showEmptyList(((rspEntity == null) ? "" : rspEntity.errorMessage));
            }
        }
    }

    // 网络异常，就显示空页面
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if(refresh){
            // A network error on a non-refresh request only reaches the base class.
            viewModel.showEmptyList(e.getMessage());
        }
    }
}
