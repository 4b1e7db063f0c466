/*
 * Pull-to-refresh handler for the notice list. It reloads with the same arguments as onResume and
 * schedules the indicator to stop even if no result arrives.
 */
package app.notice.list.page;

import android.support.v4.widget.SwipeRefreshLayout;

import app.util.MainHandlerUtil;

import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;

public class NoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NoticeListFragment fragment;

    public NoticeRefreshListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((LiveNoticeListViewModel) NoticeListFragment.getRefreshViewModel(fragment)).loadNoticeList(fragment.anchorId,0,true);
        // After 1500 ms RefreshDoneRunnable asks to stop. If the indicator is still on,
        // setRefreshing adds another 800 ms, so it clears about 2.3 s after the pull.
        MainHandlerUtil.Companion.getMainHandler().postDelayed(new RefreshDoneRunnable(this), 1500);
    }
}
