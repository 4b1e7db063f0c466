/*
 * Callbacks of the advanced tab's reset confirmation dialog. Cancel only closes the dialog.
 * Confirm stores the chosen name, hides and zeroes the seek bar and indicator, clears the stored
 * per-item values, and pushes every item's default value to the video manager.
 */
package app.beauty.adapter;

import android.view.View;

import app.beauty.config.FilterItem;

import torviNor.beauty.ui.AdvancedTab;

import app.ui.dialog.ConfirmDialog;

public class ConfirmDialogListener implements ConfirmDialog.ConfirmDialogCallback {

    public final AdvancedTab tab;
    public final String selectedName;
    public final int index;

    public ConfirmDialogListener(AdvancedTab tab, String selectedName, int position) {
        this.tab = tab;
        this.selectedName = selectedName;
        this.index = position;
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        tab.getConfig().selectedName = selectedName;
        // A null seek bar or adapter only skips its own block; the name is stored and the dialog
        // closed in all cases.
        if (AdvancedTab.getFilterSeekBar(tab) != null) {
            AdvancedTab.getFilterSeekBar(tab).setVisibility(View.GONE);
            AdvancedTab.getFilterSeekBar(tab).setProgress(0);
            AdvancedTab.setIndicatorVisible(tab, false);
        }
        if (AdvancedTab.getAdapter(tab) != null) {
            // indexMap is emptied before the defaults are applied, so no saved per-item value
            // outlives the reset.
            tab.getConfig().indexMap.clear();
            AdvancedTab.getAdapter(tab).setSelectedPosition(index);
            int itemCount = AdvancedTab.getAdapter(tab).getItemCount();
            for (int i = 0; i < itemCount; i++) {
                FilterItem item = AdvancedTab.getAdapter(tab).getItem(i);
                AdvancedTab.applyBeautyParam(tab.videoManager, item.name, item.defaultValue);
            }
        }
        dialog.dismiss();
    }
}
