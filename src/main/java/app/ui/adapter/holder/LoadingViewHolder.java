/*
 * Placeholder row holder: create inflates the common loading layout. The row shows no data, so
 * bind does nothing and click handling is disabled.
 */
package app.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellara.eos.dalrovel.R;

import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder;

/**
 * 占位View
 */
public class LoadingViewHolder extends BaseRecycleViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public static LoadingViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.layout_common_loading, parent, false);
        return new LoadingViewHolder(itemView);
    }

    @Override
    public void bind(Object item, int position) {
        //ignore
    }

    @Override
    public boolean isClickEnabled() {
        // Returning false keeps this placeholder from reacting to item taps.
        return false;
    }

}
