/*
 * Adapter delegate that takes every row whose model is a LiveNoticeEmpty and inflates the
 * empty-notice layout for it. bind leaves the row unchanged because the layout shows no per-item
 * data.
 */
package app.notice.list.item;

import app.ui.adapter.AdapterDelegate;
import app.ui.adapter.BaseRecyclerModel;
import app.ui.adapter.ItemViewHolder;

import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.entity.LiveNoticeEmpty;

public class EmptyNoticeDelegate implements AdapterDelegate<BaseRecyclerModel> {
    @Override
    public int getLayoutId() {
        return R.layout.item_live_notice_empty_layout;
    }

    @Override
    public void bind(ItemViewHolder holder, BaseRecyclerModel baseModel, int position) {

    }

    @Override
    public boolean isForViewType(BaseRecyclerModel baseModel, int adapterPosition) {
        return baseModel instanceof LiveNoticeEmpty;
    }
}
