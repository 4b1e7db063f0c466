/*
 * Keeps rows in one ArrayList that subclasses bind from, and gives each created holder a click
 * listener that forwards to the listener set with setOnItemClick. setData, addAll, add and clear
 * change the list and send the matching change notification to the RecyclerView.
 */
package com.quavatro.ingkee.base.ui.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder;
import com.quavatro.ingkee.base.ui.recycleview.helper.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create their holders in
 * onCreateBaseViewHolder; a click on a row whose holder allows it goes to the listener set by
 * setOnItemClick.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder<?>> {

    protected LayoutInflater mInflater;
    /**
     * getData and getItems hand out this same list, not a copy; edits made through it are not
     * announced to the RecyclerView.
     */
    public List<T> mData = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public abstract BaseRecycleViewHolder<?> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseRecycleViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseRecycleViewHolder<?> holder = onCreateBaseViewHolder(parent, viewType);
        // The listener is attached once per created holder and stays when the holder is rebound to
        // another row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a recycled holder shows a different
                // row later. It is NO_POSITION while the item is being removed, and such clicks
                // are dropped.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && holder.isClickEnabled() && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    public List<T> getItems() {
        return mData;
    }

    public void setData(List<T> data) {
        // The caller's list is copied in, so later changes to it do not reach the adapter; null
        // just empties it.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        // With 5 rows and 3 added, this reports inserts at positions 5 to 7. A null list is not
        // accepted here: ArrayList.addAll throws NullPointerException.
        notifyItemRangeInserted(start, data.size());
    }

    public void add(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
