/*
 * Scroll listener that requests more replays whenever LinearLoadMoreListener calls onLoadMore. It
 * is guarded so that only one request goes out until loadingMore is cleared.
 */
package app.notice.list.page;

import app.base.scroll.LinearLoadMoreListener;

import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;

/**
 * 回放加载更多的回调
 */
public class ReplayLoadMoreListener extends  LinearLoadMoreListener {
    public final LiveReplayListFragment fragment;

    public ReplayLoadMoreListener(LiveReplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Nothing is sent while a request is pending or when canLoadMore is false. The flag is set
        // right after the request, so repeated scroll callbacks don't send duplicates.
        if (!LiveReplayListFragment.isLoadingMore(this.fragment)) {
            if (!LiveReplayListFragment.canLoadMore(this.fragment)) {
                return;
            }
            ((LiveReplayListViewModel) LiveReplayListFragment.getNoticeViewModel(this.fragment)).refreshReplayList(this.fragment.userId);
            LiveReplayListFragment.setLoadingMore(this.fragment, true);
        }
    }
}
