/*
 * Supplies a fixed placeholder layout for rows whose model is an EmptyBean; no per-row data is
 * bound.
 */
package mall.adapter;

import com.wellara.eos.mallComponent.R;
import com.wellara.eos.mallComponent.bean.EmptyBean;

import app.ui.adapter.AdapterDelegate;
import app.ui.adapter.BaseRecyclerModel;
import app.ui.adapter.ItemViewHolder;

public class EmptyItemDelegate implements AdapterDelegate<BaseRecyclerModel> {
    @Override
    public int getLayoutId() {
        return R.layout.item_mall_empty_layout;
    }

    @Override
    public boolean isForViewType(BaseRecyclerModel data, int position) {
        return data instanceof EmptyBean;
    }

    /**
     * The layout carries all of its content, so binding leaves the views untouched.
     */
    @Override
    public void bind(ItemViewHolder viewHolder, BaseRecyclerModel data, int position) {

    }
}
