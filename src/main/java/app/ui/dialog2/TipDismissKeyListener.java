/*
 * Back-key handler for TipPushDialog: the first back press dismisses the showing dialog unless its
 * backBlocked flag is set.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class TipDismissKeyListener implements DialogInterface.OnKeyListener {

    public final TipPushDialog dialog;

    public TipDismissKeyListener(TipPushDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0 && dialog.isShowing()) {
                if (!dialog.backBlocked) {
                    dialogInterface.dismiss();
                }
            }
        }
        // Returning false leaves the key event unconsumed for the dialog's default handling.
        return false;
    }

}
