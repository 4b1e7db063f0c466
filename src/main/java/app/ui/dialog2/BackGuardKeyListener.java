/*
 * Key listener that lets the back key close a ConfirmDialog unless that dialog's backBlocked flag
 * is set.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackGuardKeyListener implements DialogInterface.OnKeyListener {

    public final ConfirmDialog dialog;

    public BackGuardKeyListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A repeat count of 0 means only the first event of a held key acts; returning false
            // below leaves the key unconsumed.
            if (event.getRepeatCount() == 0 && dialog.isShowing()) {
                if (!dialog.backBlocked) {
                    dialogInterface.dismiss();
                }
            }
        }
        return false;
    }
}
