/*
 * Closes a dialog once an install attempt reports true. On false the dialog stays open, and the
 * intent argument is not read.
 */
package app.update.flow;

import android.content.DialogInterface;
import android.content.Intent;

import rx.functions.Action2;

public class DismissOnResultAction implements Action2<Boolean, Intent> {
    public final InstallPermissionClickListener listener;
    public final DialogInterface dialog;

    public DismissOnResultAction(InstallPermissionClickListener listener, DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void call(Boolean aBoolean, Intent intent) {
        if (aBoolean) {
            dialog.dismiss();
        }
    }
}
