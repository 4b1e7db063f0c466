/*
 * Delayed step after a pull-to-refresh: it asks the fragment to stop refreshing through the delay
 * rules of setRefreshing.
 */
package app.notice.list.page;

public class RefreshDoneRunnable implements Runnable {
    public final NoticeRefreshListener listener;

    public RefreshDoneRunnable(NoticeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        NoticeListFragment.updateRefreshing(listener.fragment, false);
    }
}
