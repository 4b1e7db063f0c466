/*
 * Confirming the dialog starts the cover upload with the activity's current cover path; cancelling
 * does nothing.
 */
package app.anchor.prepare

import app.ui.dialog2.ConfirmDialog
import com.wellara.eos.anchor.prepare.PrepareRoomActivity

/**
 * 提示框按钮响应事件
 */
class PermissionDialogListener constructor(val activity: PrepareRoomActivity) : ConfirmDialog.ConfirmDialogListener {

    override fun onConfirm(dialog: ConfirmDialog?) {
        activity.uploadCover(activity.coverPath)
    }

    override fun onCancel(dialog: ConfirmDialog?) {}
}
