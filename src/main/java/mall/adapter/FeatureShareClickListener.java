/*
 * Forwards a tap on a feature row's share button to the delegate's share callback with the adapter
 * position. It does nothing when no callback is set.
 */
package mall.adapter;

import android.view.View;

import app.ui.adapter.ItemViewHolder;

public class FeatureShareClickListener implements View.OnClickListener {
    public final FeatureGoodsDelegate delegate;
    public final ItemViewHolder holder;

    public FeatureShareClickListener(FeatureGoodsDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The callback is fetched at click time, so a late setShareClickCallback still takes
        // effect.
        if (FeatureGoodsDelegate.getShareClickCallback(this.delegate) != null) {
            FeatureGoodsDelegate.getShareClickCallback(this.delegate).call(v, holder.getAdapterPosition());
        }
    }
}
