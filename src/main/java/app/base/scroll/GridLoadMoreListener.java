/*
 * Scroll listener for grid RecyclerViews that calls onLoadMore when scrolling settles with the
 * last adapter item visible and the latest scroll moving down. onScrolled records the direction,
 * and onScrollStateChanged checks the end condition.
 */
package app.base.scroll;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class GridLoadMoreListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold ;
    public int currentPage;
    public boolean isLoading = false;
    public boolean isScrollingDown = false;
    public RecyclerView.LayoutManager layoutManager ;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast requires a GridLayoutManager; any other manager type throws ClassCastException
        // here.
        GridLayoutManager lm = (GridLayoutManager)recyclerView.getLayoutManager();

        int last = recyclerView.getAdapter().getItemCount() -1 ;
        int checkPoint = lm.findLastVisibleItemPosition() ;

        int childSize = recyclerView.getChildCount();
        // With no items, last is -1 and the last visible position is also -1, so childSize > 0
        // keeps an empty list from counting as reaching the bottom.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && checkPoint == last && childSize > 0) {
            // 滑到底部，尝试加载更多数据
            if (isScrollingDown) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of 0 counts as not scrolling down, so a settle after such an event does not load
        // more.
        if (dy > 0) {
            isScrollingDown = true;
        } else {
            isScrollingDown = false;
        }
    }

    abstract public void onLoadMore() ;
}
