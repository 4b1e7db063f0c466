/*
 * Forwards a tap on a grid goods cell to GoodsItemDelegate's click callback with the cell's
 * adapter position. Taps are ignored while no callback is set.
 */
package mall.adapter;

import android.view.View;

import app.ui.adapter.ItemViewHolder;

public class GoodsClickListener implements View.OnClickListener {
    public final GoodsItemDelegate delegate;
    public final ItemViewHolder holder;

    public GoodsClickListener(GoodsItemDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (GoodsItemDelegate.getClickCallback(this.delegate) != null) {
            GoodsItemDelegate.getClickCallback(this.delegate).call(v, holder.getAdapterPosition());
        }
    }
}
