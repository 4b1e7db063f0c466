/*
 * Runnable posted by the fragment's setRefreshing to hide the pull-to-refresh spinner after a
 * delay; when run, it clears the spinner unconditionally.
 */
package app.notice.list.page;

/**
 * 停止刷新的小工具
 */
public class RefreshStopper implements Runnable {
    public final LiveReplayListFragment fragment;

    public RefreshStopper(LiveReplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LiveReplayListFragment.getRefreshLayout(this.fragment).setRefreshing(false);
    }
}
