/*
 * Back-key handler installed by CommonDialog. On the first back-key event it reports BACK_KEY to
 * the dialog's ActionListener and then dismisses the dialog if it is showing.
 */
package app.ui.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class CommonDialogKeyListener implements DialogInterface.OnKeyListener {

    public final CommonDialog dialog;

    public CommonDialogKeyListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                if (CommonDialog.getListener(this.dialog) != null) {
                    // The listener is told even when the dialog is not showing; returning false
                    // below leaves the key unconsumed.
                    CommonDialog.getListener(this.dialog).onAction(CommonDialog.BACK_KEY);
                }
                if (this.dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
        return false;
    }

}
