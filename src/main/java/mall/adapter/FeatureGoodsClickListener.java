/*
 * Forwards a tap on a whole feature-goods row to the delegate's item callback, with the row's
 * adapter position.
 */
package mall.adapter;

import android.view.View;

import app.ui.adapter.ItemViewHolder;

public class FeatureGoodsClickListener implements View.OnClickListener {
    public final FeatureGoodsDelegate delegate;
    public final ItemViewHolder holder;

    public FeatureGoodsClickListener(FeatureGoodsDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The callback is read at click time rather than when the listener is created, so a
        // callback set after binding still fires; without one, the tap is ignored.
        if (FeatureGoodsDelegate.getItemClickCallback(this.delegate) != null) {
            FeatureGoodsDelegate.getItemClickCallback(this.delegate).call(v, holder.getAdapterPosition());
        }
    }
}
