/*
 * Scroll listener that asks the notice view model for more rows. The fragment's loading-more flag
 * keeps a second request from starting while one is pending.
 */
package app.notice.list.page;

import app.base.scroll.LinearLoadMoreListener;

import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;

public class NoticeLoadMoreScrollListener extends LinearLoadMoreListener {
    public final NoticeListFragment fragment;

    public NoticeLoadMoreScrollListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 未在加载更多且网络状态值不为1时,加载下一页
     */
    @Override
    public void onLoadMore() {
        if (!NoticeListFragment.getLoadingMore(fragment) && NoticeListFragment.checkLiveStopped(fragment)) {
            ((LiveNoticeListViewModel) NoticeListFragment.getLoadMoreViewModel(fragment)).refreshNoticeList(fragment.anchorId);
            // Set after the request so later scroll callbacks skip until NoticeListResultCallback
            // clears the flag on data or error.
            NoticeListFragment.setLoadingMore(fragment, true);
        }
    }
}
