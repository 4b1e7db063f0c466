/*
 * Bottom-sheet callback for BaseBottomSheetDialog: it forces the collapsed state on every state
 * change when the fragment's canCollapse returns false, and dismisses the fragment once the sheet
 * is hidden.
 */
package app.base.fragment;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

public class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BaseBottomSheetDialog fragment;
    public final BottomSheetBehavior behavior;

    public BottomSheetStateCallback(BaseBottomSheetDialog fragment, BottomSheetBehavior behavior) {
        this.fragment = fragment;
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Since the peek height equals the full sheet height, collapsed still shows the whole
        // sheet.
        if (!fragment.canCollapse()) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
