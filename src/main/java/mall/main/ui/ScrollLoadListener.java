/*
 * Requests the next page when the grid's load-more listener fires, unless a request is already
 * pending or the network status disallows it. After sending, it marks a request pending, and the
 * fragment clears that mark when the next main bean arrives.
 */
package mall.main.ui;

import com.wellara.eos.mallComponent.MallMainModel;

import app.base.scroll.GridLoadMoreListener;

public class ScrollLoadListener extends GridLoadMoreListener {

    public final MallFragment fragment;

    public ScrollLoadListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.isRequestPending(fragment) && fragment.canRefresh(fragment)) {
            ((MallMainModel)fragment.getModel(fragment)).loadMore();
            fragment.setRequestPending(fragment, true);
        }
    }
}
