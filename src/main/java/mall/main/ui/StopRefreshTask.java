/*
 * setRefreshing posts this task with an 800 ms delay, and it hides the swipe spinner when it runs.
 */
package mall.main.ui;

public class StopRefreshTask implements Runnable {

    public final MallFragment fragment;

    public StopRefreshTask(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getRefreshLayout(fragment).setRefreshing(false);
    }
}
