/*
 * Item holder for the row shown while more items load at the end of a list. create inflates the
 * shared load-more layout, bind ignores its data, and the row takes no clicks.
 */
package app.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellara.eos.dalrovel.R;

import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder;

/**
 * 加载更多View
 */
public class LoadMoreViewHolder extends BaseRecycleViewHolder {

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }

    public static LoadMoreViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // the list.
        View itemView = inflater.inflate(R.layout.layout_common_load_more, parent, false);
        return new LoadMoreViewHolder(itemView);
    }

    @Override
    public void bind(Object item, int position) {
        //ignore
    }

    @Override
    public boolean isClickEnabled() {
        return false;
    }

}
