/*
 * Fires a load-more callback when a RecyclerView's first visible position falls below a threshold.
 * Construction attaches a PreloadScrollListener and sets the threshold to the preload count,
 * multiplied by the span count for grid layouts. Each scroll compares the first visible position
 * against that threshold. After one callback the helper goes inactive until setActive(true) is
 * called.
 */
package app.im.preload;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class PreloadHelper {
    public int threshold;
    /**
     * Default count for the two-argument constructor; the three-argument constructor uses its
     * parameter and leaves this field at 5.
     */
    public final int preloadCount = 5;  //默认预加载数量
    /**
     * Set true by a successful attach and cleared after each callback, so repeated scrolls below
     * the threshold fire only once per activation.
     */
    public boolean active;
    public PreloadCallback callback;

    public PreloadHelper(RecyclerView recyclerView, @NonNull PreloadCallback callback){
        // If attach refuses a null RecyclerView or one without a layout manager, active stays
        // false and threshold stays 0, so no listener is added.
        attach(recyclerView, callback, preloadCount);
    }

    public PreloadHelper(RecyclerView recyclerView, @NonNull PreloadCallback callback, int preloadCount) {
        attach(recyclerView, callback, preloadCount);
    }

    public static int findFirstVisible(PreloadHelper helper, RecyclerView recyclerView) {
        return helper.findFirstVisiblePosition(recyclerView);
    }

    public static int getThreshold(PreloadHelper helper) {
        return helper.threshold;
    }

    private int findFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one first-visible position per span, and the smallest is
            // used; for example, spans at 4, 2 and 7 give 2, and an empty array gives -1.
            int[] findFirstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int minNum = Integer.MAX_VALUE;
            for (int value : findFirstVisibleItemPositions) {
                if (value < minNum) {
                    minNum = value;
                }
            }
            return minNum == Integer.MAX_VALUE ? -1 : minNum;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        // Also returned for other managers. The linear branch gives -1 for an empty list. Since -1
        // is below any threshold of 0 or more, the scroll listener will call notifyLoadMore.
        return -1;
    }

    public void notifyLoadMore() {
        // The callback runs only while the helper is active and a callback is set.
        if(active && callback != null) {
            callback.onLoadMore();
            //避免回调2次
            active = false;
        }
    }

    /**
     * Passing true re-arms notifyLoadMore after a callback has cleared the flag.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    private void attach(RecyclerView recyclerView, PreloadCallback callback, @IntRange(from = 0)int requestItemCountBeforeEnd) {
        if(!canAttach(recyclerView)) {
            return;
        }

        active = true;
        this.callback = callback;
        computeThreshold(requestItemCountBeforeEnd, recyclerView);

        RecyclerView.OnScrollListener scrollListener = new PreloadScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 应该区分grid还是linear，分别保证只有一行的时候的情况
     */
    private void computeThreshold(int requestItemCountBeforeEnd, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // The threshold is in item positions: a count of 5 with 3 spans gives 15, which is
            // five rows of items.
            threshold = requestItemCountBeforeEnd * ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if(layoutManager instanceof GridLayoutManager){
            threshold = requestItemCountBeforeEnd * ((GridLayoutManager)layoutManager).getSpanCount();
        } else if(layoutManager instanceof LinearLayoutManager){
            // Linear lists use the count as is, so the default gives 5. Any other manager type
            // leaves the threshold at 0.
            threshold = requestItemCountBeforeEnd;
        }
    }

    private boolean canAttach(RecyclerView recyclerView) {
        // Both the threshold and the first-visible lookups need a layout manager, so attaching is
        // refused without one.
        return recyclerView != null && recyclerView.getLayoutManager() != null;
    }

    public interface PreloadCallback {
        void onLoadMore();
    }
}
