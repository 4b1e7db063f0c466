package com.wellara.eos.dalrovel.commonui.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row of a multi-type list.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
