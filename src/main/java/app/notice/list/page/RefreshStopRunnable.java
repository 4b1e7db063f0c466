/*
 * Delayed step posted by setRefreshing: it turns the fragment's refresh indicator off directly.
 */
package app.notice.list.page;

public class RefreshStopRunnable implements Runnable {
    public final NoticeListFragment fragment;

    public RefreshStopRunnable(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NoticeListFragment.getRefreshLayout(fragment).setRefreshing(false);
    }
}
