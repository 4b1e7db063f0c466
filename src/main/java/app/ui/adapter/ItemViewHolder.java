/*
 * Row holder whose findView caches lookups by id in a SparseArray, so a row bound many times
 * searches its view tree once per id.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder used by {@link BaseDelegateAdapter}: finds views of the row once and keeps them.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public View findView(int id) {
        View view = views.get(id);
        // An id that is not found is stored as null, which reads back as missing, so that lookup
        // repeats on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }
}
