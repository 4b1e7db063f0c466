/*
 * Handles taps on a feature row's import button. It blocks importing the user's own goods with a
 * toast; otherwise it forwards the view and adapter position to the delegate's import callback.
 */
package mall.adapter;

import android.view.View;

import app.ui.adapter.ItemViewHolder;
import app.util.ToastUtil;

public class FeatureImportClickListener implements View.OnClickListener {

    public final FeatureGoodsDelegate delegate;
    public final ItemViewHolder holder;

    public FeatureImportClickListener(FeatureGoodsDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the merchant uid set during bind; for own goods the toast is shown and the
        // callback is never reached.
        if (FeatureGoodsDelegate.checkOwnGoods(delegate, (String) v.getTag())) {
            ToastUtil.show("亲，这是您自己上传的宝贝，无需导入");
            return;
        }
        if (FeatureGoodsDelegate.getImportClickCallback(this.delegate) != null) {
            FeatureGoodsDelegate.getImportClickCallback(this.delegate).call(v, holder.getAdapterPosition());
        }
    }
}
