/*
 * Observer of notice list results. Each result or error clears the fragment's loading-more flag,
 * so the next scroll can load again. A result then either replaces the adapter's items or appends
 * to them, depending on its refresh flag.
 */
package app.notice.list.page;

import app.base.livedata.ResourceObserver;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

public class NoticeListResultCallback extends ResourceObserver<LiveNoticeListEntity> {
    public final NoticeListFragment adapter;

    public NoticeListResultCallback(NoticeListFragment adapter){
        this.adapter = adapter;
    }
    
    @Override
    public void showData(LiveNoticeListEntity liveNoticeListEntity) {
        super.showData(liveNoticeListEntity);
        NoticeListFragment.setLoadingMore(adapter, false);
        // When the flag is true, the indicator is stopped and the old rows are cleared before the
        // new list is set. When it is false, the new rows go after the ones already shown.
        if (liveNoticeListEntity.isRefresh()) {
            NoticeListFragment.updateRefreshing(adapter, false);
            NoticeListFragment.getAdapter(adapter).getItems().clear();
            NoticeListFragment.getAdapter(adapter).setItems(liveNoticeListEntity.getModelList());
        } else {
            NoticeListFragment.getAdapter(adapter).addItems(liveNoticeListEntity.getModelList());
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // On error the items already shown are kept; the refresh indicator and loading-more flag are cleared.
        NoticeListFragment.setLoadingMore(adapter, false);
        NoticeListFragment.updateRefreshing(adapter, false);
    }
}
