/*
 * Adapter observer holding one EmptyRecyclerView. Full changes, insertions and removals each call
 * EmptyRecyclerView.refreshEmptyState with it, while in-place changes and moves are not overridden
 * and keep the empty default.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.wellara.eos.dalrovel.commonui.recyclerview.base.EmptyRecyclerView;

/**
 * Shows or hides the list's empty view whenever its adapter's data changes.
 */
public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    private final EmptyRecyclerView recyclerView;

    public EmptyViewObserver(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        EmptyRecyclerView.refreshEmptyState(recyclerView);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        EmptyRecyclerView.refreshEmptyState(recyclerView);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        EmptyRecyclerView.refreshEmptyState(recyclerView);
    }
}
