/*
 * Cancel-button handler that only dismisses its ConfirmDialog, subject to the shared click
 * throttle.
 */
package app.dialog.confirm

import android.view.View
import app.ui.listener.ViolentClickListener

class CancelClickListener(private val dialog: ConfirmDialog) : ViolentClickListener() {
    override fun click(view: View) {
        dialog.dismiss()
    }
}
