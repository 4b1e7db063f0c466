/*
 * RefreshListener posts this task after a swipe. It asks the fragment to stop refreshing, which
 * hides the spinner 800 ms later if it is still showing.
 */
package mall.main.ui;

public class RefreshDelayTask implements Runnable {

    public final RefreshListener listener;

    public RefreshDelayTask(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.requestRefresh(listener.fragment, false);
    }
}
