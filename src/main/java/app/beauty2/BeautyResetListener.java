/*
 * Handles the confirm dialog for the special item. Cancel only dismisses it. Confirm selects the
 * given index, records configKey as the selected name, and hides and zeroes the filter seek bar
 * and its indicator. It then clears the config's index map and sets every adapter item's beauty
 * value back to its defaultValue before dismissing.
 */
package app.beauty2;

import android.view.View;

import app.beauty.config.FilterItem;

import com.wellara.eos.anchor.room.beauty.BeautyView;

import app.ui.dialog2.ConfirmDialog;

public class BeautyResetListener implements ConfirmDialog.ConfirmDialogListener {

    public final BeautyView beautyView;
    /**
     * Index and name of the item that opened the dialog, passed in by BeautyViewAdapter through
     * showResetDialog.
     */
    public final int selectedIndex;
    public final String configKey;

    public BeautyResetListener(BeautyView beautyView, int selectedIndex, String configKey) {
        this.beautyView = beautyView;
        this.selectedIndex = selectedIndex;
        this.configKey = configKey;
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        BeautyView.setSelectedPosition(beautyView, selectedIndex);
        beautyView.getConfig().selectedName = configKey;
        // The seek bar is only touched when the view has one, so confirming still works on a view
        // without it.
        if (BeautyView.getFilterSeekBar(beautyView) != null) {
            BeautyView.getFilterSeekBar(beautyView).setVisibility(View.GONE);
            BeautyView.getFilterSeekBar(beautyView).setProgress(0);
            BeautyView.setIndicatorVisible(beautyView, false);
        }

        if (BeautyView.getAdapter(beautyView) != null) {
            beautyView.getConfig().indexMap.clear();
            // Marks the confirmed row as selected; this does nothing when the row already is
            // selected.
            BeautyView.getAdapter(beautyView).selectPosition(selectedIndex);

            int itemCount = BeautyView.getAdapter(beautyView).getItemCount();
            // Walks all items rather than only the selected one, so each effect returns to its
            // default; the step is skipped for each item when there is no beauty helper.
            for (int i = 0; i < itemCount; i++) {
                FilterItem item = BeautyView.getAdapter(beautyView).getItem(i);
                if (BeautyView.getBeautyHelper(beautyView) != null) {
                    BeautyView.getBeautyHelper(beautyView).setBeautyValue(item.name, item.defaultValue);
                }
            }
        }
        dialog.dismiss();
    }
}
