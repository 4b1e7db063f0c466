/*
 * Dialog fragment shown as a Material bottom sheet whose height is fixed in onStart: the sheet
 * container gets a transparent background, a height from getSheetHeight, an equal peek height so
 * it opens at full size, and a state callback. canCollapse lets subclasses pin the sheet in the
 * collapsed state.
 */
package app.base.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.R;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

import app.util.ContextUtils;

public abstract class BaseBottomSheetDialog<T extends BaseViewModel> extends MvvmDialogFragment<T> {
    public int getSheetHeight(){
        // 70% of the screen height truncated to an int, e.g. 1344 px on a 1920 px screen.
        return (int) (0.7 * ContextUtils.getScreenHeight(getContext()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart on every start, so a new callback replaces the old one each
        // time.
        applyBottomSheetStyle(getDialog().getWindow());
    }

    private void applyBottomSheetStyle(Window window) {
        if (window == null) {
            return;
        }

        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getSheetHeight();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            if (behavior != null) {
                behavior.setPeekHeight(layoutParams.height);
                behavior.setBottomSheetCallback(new BottomSheetStateCallback(this, behavior));
            }
        }
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Returning false makes BottomSheetStateCallback force the collapsed state after each state
     * change.
     */
    public boolean canCollapse() {
        return true;
    }
}
