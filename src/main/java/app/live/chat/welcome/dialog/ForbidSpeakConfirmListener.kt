/*
 * Calls forbidSpeak on the owning click listener's dialog when confirmed; cancelling does nothing.
 */
package app.live.chat.welcome.dialog

import app.ui.dialog2.ConfirmDialog

class ForbidSpeakConfirmListener(val owner : ForbidSpeakClickListener) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(dialog: ConfirmDialog?) {
        owner.dialog.forbidSpeak()
    }

    override fun onCancel(dialog: ConfirmDialog?) {
    }
}
