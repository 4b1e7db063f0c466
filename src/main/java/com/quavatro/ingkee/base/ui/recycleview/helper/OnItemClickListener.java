package com.quavatro.ingkee.base.ui.recycleview.helper;

import android.view.View;

/**
 * Row click of a {@link com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter}.
 */
public interface OnItemClickListener {
    void onItemClick(View itemView, BaseRecycleViewHolder viewHolder, int position);
}
