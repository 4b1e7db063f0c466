/*
 * Handles the swipe gesture by asking the view model for a fresh first page, then posts
 * RefreshDelayTask after 1500 ms to end the spinner. It checks neither the pending flag nor the
 * network status, and sets no pending flag.
 */
package mall.main.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.wellara.eos.mallComponent.MallMainModel;

import app.util.MainHandlerUtil;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MallFragment fragment;

    public RefreshListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((MallMainModel)fragment.getViewModel(fragment)).refresh(true);
        MainHandlerUtil.Companion.getMainHandler().postDelayed(new RefreshDelayTask(this), 1500L);
    }
}
