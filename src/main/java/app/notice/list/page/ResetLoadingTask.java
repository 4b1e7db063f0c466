/*
 * Runnable posted by ReplayRefreshListener that, when run, asks the fragment to stop its refresh
 * spinner through requestRefresh.
 */
package app.notice.list.page;

public class ResetLoadingTask implements Runnable {
    public final ReplayRefreshListener owner;

    public ResetLoadingTask(ReplayRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LiveReplayListFragment.requestRefresh(this.owner.fragment, false);
    }
}
