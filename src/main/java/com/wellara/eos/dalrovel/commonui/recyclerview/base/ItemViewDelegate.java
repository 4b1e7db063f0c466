package com.wellara.eos.dalrovel.commonui.recyclerview.base;

/**
 * Draws one row type of a multi-type list: its layout, which rows it takes, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
