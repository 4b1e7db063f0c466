/*
 * Pull-to-refresh listener that reloads the replay list, then after 1500 ms asks the fragment to
 * stop refreshing.
 */
package app.notice.list.page;

import android.support.v4.widget.SwipeRefreshLayout;

import app.util.MainHandlerUtil;

import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;

/**
 * 刷新回放的回调
 */
public class ReplayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveReplayListFragment fragment;

    public ReplayRefreshListener(LiveReplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((LiveReplayListViewModel) LiveReplayListFragment.getReplayViewModel(this.fragment)).loadReplayList(this.fragment.userId, 0, true);
        // requestRefresh(false) then adds RefreshStopper's 800 ms delay, so the spinner hides
        // about 2300 ms after the pull.
        MainHandlerUtil.Companion.getMainHandler().postDelayed(new ResetLoadingTask(this), 1500L);
    }
}
