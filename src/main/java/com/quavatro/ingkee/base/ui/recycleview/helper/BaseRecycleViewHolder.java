package com.quavatro.ingkee.base.ui.recycleview.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a {@link com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter} row.
 */
public class BaseRecycleViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows data, the item at position.
     */
    public void bind(T data, int position) {
    }

    /**
     * Whether a click on the row goes to the adapter's item click listener.
     */
    public boolean isClickEnabled() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}
