/*
 * Confirm-dialog callback that starts the live broadcast on confirm; cancelling does nothing.
 */
package app.anchor.liveroom

import app.ui.dialog2.ConfirmDialog

class AnchorStateListener(
	private val fragment : AnchorRoomFragment
): ConfirmDialog.ConfirmDialogListener {
	override fun onConfirm(dialog: ConfirmDialog?) {
		fragment.startLive()
	}

	override fun onCancel(dialog: ConfirmDialog?) {

	}

}
