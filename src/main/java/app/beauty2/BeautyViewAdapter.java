/*
 * Connects BeautyAdapter clicks to a BeautyView. A click on the special item opens the reset
 * dialog unless that row is already selected. Any other item becomes the selected name, shows the
 * seek bar at its stored level, moves the indicator to its default value and is selected in both
 * the adapter and the view.
 */
package app.beauty2;

import android.content.Context;
import android.view.View;

import app.beauty.config.FilterItem;

import com.wellara.eos.anchor.room.beauty.BeautyView;

public class BeautyViewAdapter extends BeautyAdapter {

    public final BeautyView beautyView;

    public BeautyViewAdapter(BeautyView beautyView, Context context, LevelResolver levelResolver, String selectValue) {
        super(context, levelResolver, selectValue);
        this.beautyView = beautyView;
    }

    @Override
    public void onItemClick(FilterItem item, int position, boolean selectedReset) {
        if (selectedReset) {
            if (BeautyView.getSelectedPosition(beautyView) != position) {
                BeautyView.showResetDialog(beautyView, position, item.name);
            }
        } else {
            beautyView.getConfig().selectedName = item.name;
            BeautyView.getFilterSeekBar(beautyView).setVisibility(View.VISIBLE);
            BeautyView.getFilterSeekBar(beautyView).setProgress(beautyView.resolveLevel(item.name, item.defaultValue));
            BeautyView.moveIndicator(beautyView, item.defaultValue);
            selectPosition(position);
            BeautyView.setSelectedPosition(beautyView, position);
        }

        // Runs after every click, even when only the dialog was opened, so it saves the state from
        // before any confirmation; BeautyResetListener itself makes no saveConfig call.
        beautyView.saveConfig();
    }
}
