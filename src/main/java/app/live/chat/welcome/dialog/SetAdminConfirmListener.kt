/*
 * Calls setUpAdmin on the owning click listener's dialog when confirmed; cancelling does nothing.
 */
package app.live.chat.welcome.dialog

import app.ui.dialog2.ConfirmDialog

class SetAdminConfirmListener(val owner : SetAdminClickListener) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(dialog: ConfirmDialog?) {
        owner.dialog.setUpAdmin()
    }

    override fun onCancel(dialog: ConfirmDialog?) {

    }
}
