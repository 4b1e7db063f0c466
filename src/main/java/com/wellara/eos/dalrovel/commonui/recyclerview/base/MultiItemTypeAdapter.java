/*
 * Adapts a list of items to RecyclerView rows whose look is chosen per item by delegates.
 * getItemViewType picks the type and onCreateViewHolder inflates that delegate's layout.
 * onBindViewHolder hands the holder back to the same delegate through the holder's type, so a
 * delegate only binds holders it created itself.
 */
package com.wellara.eos.dalrovel.commonui.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows of several types: each row is drawn by the first delegate, in the order they were
 * added, that takes it; a delegate's position in that order is its view type.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    protected List<T> mDatas;
    protected final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // Order matters: a catch-all delegate added first would take every row. For example, with
        // delegates [A, B] where A takes only headers, a header gets type 0 and any other row gets
        // type 1.
        for (int type = 0; type < mDelegates.size(); type++) {
            if (mDelegates.get(type).isForViewType(item, position)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate takes the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mDelegates.get(viewType).getItemViewLayoutId(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
