/*
 * Posted by LoadingDialog.dismissDelayed; it dismisses only a dialog still showing, so the custom
 * dismiss listener does not fire again.
 */
package app.photopick;

public class DismissRunnable implements Runnable {
    public final LoadingDialog dialog;

    public DismissRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
