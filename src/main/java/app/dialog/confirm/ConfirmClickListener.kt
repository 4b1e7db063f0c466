/*
 * Confirm-button handler that runs the dialog's onConfirm action first, then dismisses it, behind
 * the shared click throttle.
 */
package app.dialog.confirm

import android.view.View
import app.ui.listener.ViolentClickListener

class ConfirmClickListener(private val dialog: ConfirmDialog) : ViolentClickListener() {
    override fun click(view: View) {
        dialog.onConfirm.invoke()
        dialog.dismiss()
    }
}
