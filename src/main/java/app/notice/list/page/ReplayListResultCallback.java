/*
 * Observer of replay list results. Every result or error clears the replay fragment's loading-more
 * flag. A result replaces the adapter items when its refresh flag is set, and otherwise appends
 * them.
 */
package app.notice.list.page;

import app.base.livedata.ResourceObserver;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

public class ReplayListResultCallback extends ResourceObserver<LiveNoticeListEntity> {
    public final LiveReplayListFragment fragment;

    public ReplayListResultCallback(LiveReplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showData(LiveNoticeListEntity liveNoticeListEntity) {
        super.showData(liveNoticeListEntity);

        LiveReplayListFragment.setLoadingMore(fragment, false);
        // With the flag set, the indicator is stopped and the old rows are cleared before the new
        // list is set. Without it, the new rows go after the rows already shown.
        if (liveNoticeListEntity.isRefresh()) {
            LiveReplayListFragment.requestRefresh(fragment, false);
            LiveReplayListFragment.getAdapter(fragment).getItems().clear();
            LiveReplayListFragment.getAdapter(fragment).setItems(liveNoticeListEntity.getModelList());
        } else {
            LiveReplayListFragment.getAdapter(fragment).addItems(liveNoticeListEntity.getModelList());
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // On error the items already shown are kept; the refresh indicator is stopped and load-more is cleared.
        LiveReplayListFragment.setLoadingMore(fragment, false);
        LiveReplayListFragment.requestRefresh(fragment, false);
    }
}
