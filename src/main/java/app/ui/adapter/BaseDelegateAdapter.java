/*
 * RecyclerView adapter that routes each row to a delegate. getItemViewType asks the delegates in
 * the order they were added, and onCreateViewHolder and onBindViewHolder pick the delegate by that
 * index. Delegates must be added before rows are shown and not reordered afterward, or a stored
 * view type would point at another delegate.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by the delegates added to it; the view type of a row
 * is the index of the first delegate that accepts it.
 */
public class BaseDelegateAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    protected final LayoutInflater mInflater;
    protected final List<AdapterDelegate<T>> delegates = new ArrayList<>();
    protected List<T> items = new ArrayList<>();

    public BaseDelegateAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void addDelegate(AdapterDelegate<T> delegate) {
        delegates.add(delegate);
    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call by the caller.
     */
    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> list) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // gives an empty list.
        items = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: with 3 rows and 2 added, positions 3 and 4 are announced as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        // With delegates [A, B] where only B accepts the row, the type is 1. When none accepts,
        // the exception below is thrown.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("no delegate for position " + position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        View view = mInflater.inflate(delegate.getLayoutId(), parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        if (delegate instanceof DelegateAdapter) {
            ((DelegateAdapter<T>) delegate).attachListeners(holder, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).bind(holder, items.get(position), position);
    }
}
