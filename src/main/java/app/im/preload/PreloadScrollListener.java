/*
 * Scroll listener that asks its PreloadHelper to load more whenever a scroll leaves the first
 * visible position below the helper's threshold.
 */
package app.im.preload;

import android.support.v7.widget.RecyclerView;

public class PreloadScrollListener extends RecyclerView.OnScrollListener {

    public final PreloadHelper helper;

    public PreloadScrollListener(PreloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibleItem = PreloadHelper.findFirstVisible(helper, recyclerView);
        // The check runs on every scroll event in either direction. The helper's active flag is
        // what stops repeated callbacks.
        if (firstVisibleItem < PreloadHelper.getThreshold(helper)) {
            helper.notifyLoadMore();
        }
    }
}
