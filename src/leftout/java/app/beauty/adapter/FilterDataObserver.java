/*
 * Forwards whole-list changes of the filter adapter to FilterTab.onItemsChanged for its tab; range
 * notifications have no override here.
 */
package app.beauty.adapter;

import android.support.v7.widget.RecyclerView;

import torviNor.beauty.ui.FilterTab;

public class FilterDataObserver extends RecyclerView.AdapterDataObserver {

    public final FilterTab tab;

    public FilterDataObserver(FilterTab tab) {
        this.tab = tab;
    }

    @Override
    public void onChanged() {
        FilterTab.onItemsChanged(tab);
    }

}
