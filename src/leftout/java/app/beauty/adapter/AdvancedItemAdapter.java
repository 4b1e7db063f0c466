/*
 * Handles a selection in the advanced tab's item list through AdvancedTab's static accessors. A
 * click on a different item is handed to AdvancedTab.resetBeautyItem. A selection that is not a
 * click is applied directly. Either way the tab's selected index is updated and its config saved.
 */
package app.beauty.adapter;

import android.content.Context;
import android.view.View;

import app.beauty.config.FilterItem;

import torviNor.beauty.ui.AdvancedTab;

public class AdvancedItemAdapter extends BaseSelectAdapter {
    public final AdvancedTab tab;

    public AdvancedItemAdapter(AdvancedTab tab, Context context, BaseSelectAdapter.SelectListener listener, String selectedName) {
        super(context, listener,selectedName);
        this.tab = tab;
    }

    @Override
    public void onItemSelected(FilterItem filterModel, int position, boolean fromClick) {
        if (fromClick) {
            // A click on the position already selected resets nothing; the index is still written
            // and the config re-saved below.
            if (AdvancedTab.getSelectedIndex(tab) != position) {
                AdvancedTab.resetBeautyItem(tab, position, filterModel.name);
            }
        } else {
            // A non-click selection sets the seek bar to the stored progress for this name,
            // falling back to the item's default. The indicator, however, shows the default value
            // rather than the stored one.
            tab.getConfig().selectedName = filterModel.name;
            AdvancedTab.getFilterSeekBar(tab).setVisibility(View.VISIBLE);
            AdvancedTab.getFilterSeekBar(tab).setProgress(tab.getProgressValue(filterModel.name, filterModel.defaultValue));
            AdvancedTab.setIndicatorProgress(tab, filterModel.defaultValue);
            setSelectedPosition(position);
        }

        AdvancedTab.setSelectedIndex(tab, position);
        tab.saveConfig();
    }
}
