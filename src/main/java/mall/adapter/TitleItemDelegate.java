/*
 * Renders a section heading row by putting a TitleBean's title into the item's title view.
 */
package mall.adapter;

import com.wellara.eos.mallComponent.R;
import com.wellara.eos.mallComponent.bean.TitleBean;

import app.ui.adapter.AdapterDelegate;
import app.ui.adapter.BaseRecyclerModel;
import app.ui.adapter.ItemViewHolder;

public class TitleItemDelegate implements AdapterDelegate<BaseRecyclerModel> {

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_title_layout;
    }

    @Override
    public boolean isForViewType(BaseRecyclerModel data, int position) {
        return data instanceof TitleBean;
    }

    @Override
    public void bind(ItemViewHolder viewHolder, BaseRecyclerModel data, int position) {
        // The cast holds because isForViewType routes only TitleBean models to this delegate.
        TitleBean bean = (TitleBean) data;
        viewHolder.setText(R.id.title, bean.getTitle());
    }
}
