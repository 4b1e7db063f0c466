package com.wellara.eos.dalrovel.commonui.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.ui.adapter.EmptyViewObserver;

/**
 * RecyclerView that hides itself in favour of an empty view when the adapter has no items, and
 * requests the next page while scrolling down near the end.
 */
public class EmptyRecyclerView extends RecyclerView {

    public static final String TAG = "demouser";

    /**
     * The default number of items away from the last item left to trigger post loading.
     */
    public static final int DEFAULT_LOAD_MORE_THRESHOLD = 2;

    /**
     * the threshold of starting to request the next page of data
     */
    public int loadMoreThreshold = DEFAULT_LOAD_MORE_THRESHOLD;

    public View emptyView;

    public View noNetView;

    /**
     *  When to load more callback interface
     */
    public interface PreLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Callback that pre-loads the next page before the last item is reached
     */
    public PreLoadMoreListener preLoadMoreListener;

    /**
     * Registered on whichever adapter is set and unregistered from the one it replaces, so only
     * the current adapter reports to it.
     */
    public final AdapterDataObserver adapterDataObserver = new EmptyViewObserver(this);

    public EmptyRecyclerView(Context context) {
        this(context, null);
    }

    public static void refreshEmptyState(EmptyRecyclerView rv) {
        rv.updateEmptyState();
    }

    /**
     * Leaves the list and empty view untouched until both an empty view and an adapter are set;
     * the no-network view is hidden on every call regardless.
     */
    private void updateEmptyState() {
        if (emptyView != null && this.getAdapter() != null) {
            int emptyCount = this.getAdapter().getItemCount();

            boolean showEmptyView = emptyCount == 0;
            emptyView.setVisibility(showEmptyView ? VISIBLE : GONE);
            setVisibility(showEmptyView ? GONE : VISIBLE);
        }

        if (noNetView != null) {
            noNetView.setVisibility(GONE);
        }
    }

    /**
     * Set before onLoadMore fires and cleared only by finishLoadMore, so only one page request is
     * outstanding at a time.
     */
    public boolean loading = false;

    //是否可以上拉加载更多
    public boolean loadMoreEnabled = false;

    /**
     * call to stop loading
     */
    public void finishLoadMore(){
        loading = false;
    }

    /**
     *  Enables pull-up loading more
     */
    public void enableLoadMore(){
        loadMoreEnabled = true;
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Zero durations make inserts, changes, moves and removals appear at once, without animation.
     */
    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ItemAnimator animator = getItemAnimator();
        animator.setAddDuration(0L);
        animator.setChangeDuration(0L);
        animator.setMoveDuration(0L);
        animator.setRemoveDuration(0L);

    }

    /**
     * scroll callback, triggers loading more near the end of the list
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loadMoreEnabled) {
            // Assumes a LinearLayoutManager or subclass; any other layout manager throws
            // ClassCastException here.
            if (preLoadMoreListener != null) {
                // get layout manager
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
                // position of the last visible item
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // total number of items
                int itemCount = layoutManager.getItemCount();
                // With threshold 2 and 20 items, fires once the last visible position reaches 18;
                // only downward scrolls (dy > 0) count.
                if (lastVisibleItemPosition >= itemCount - loadMoreThreshold && dy > 0) {
                    if (!loading) {
                        loading = true;
                        // callback to load more
                        preLoadMoreListener.onLoadMore();
                    }
                }
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Read before super.setAdapter, after which getAdapter returns the new adapter.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        updateEmptyState();
    }

    /**
     * Set the empty data view
     * @param emptyView view
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    public void setLoadMoreThreshold(int loadMoreThreshold) {
        this.loadMoreThreshold = loadMoreThreshold;
    }

    /**
     * With an empty adapter this shows the no-network view and hides the empty view and the list;
     * the next updateEmptyState hides it again.
     */
    public void setNoNetView(final View noNetView) {
        this.noNetView = noNetView;
        if (emptyView != null && this.getAdapter() != null) {
            final boolean showEmptyView = this.getAdapter().getItemCount() == 0;
            if (noNetView != null) {
                noNetView.setVisibility(showEmptyView ? VISIBLE : GONE);
            }
            emptyView.setVisibility(GONE);
            setVisibility(showEmptyView ? GONE : VISIBLE);
        }
    }

    /**
     * Set When to load more callback
     * @param preLoadMoreListener callback
     */
    public void setPreLoadMoreListener(PreLoadMoreListener preLoadMoreListener) {
        this.preLoadMoreListener = preLoadMoreListener;
    }

    /**
     * Disables pull-up loading more
     */
    public void disableLoadMore(){
        loadMoreEnabled = false;
    }
}
