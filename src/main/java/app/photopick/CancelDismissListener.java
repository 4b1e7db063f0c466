/*
 * Dismiss listener that reports every dismissal to its PickResultCallback as onDismissed(-1), and
 * skips the report when the callback is null.
 */
package app.photopick;

import android.content.DialogInterface;

import pickphoto.callback.PickResultCallback;

public final class CancelDismissListener implements DialogInterface.OnDismissListener {
    public final PickResultCallback listener;

    public CancelDismissListener(PickResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onDismissed(-1);
        }

    }
}
