/*
 * Builds the delete confirmation from the shared confirm layout: the title is hidden, the message
 * and both button texts are set, and each button gets a listener that is handed this dialog.
 */
package app.dialog.confirm

import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.dialog2.CommonDialog
import com.quavatro.ingkee.base.ui.R

/**
 * 删除确认弹窗：确认时先执行 onConfirm 再关闭，取消只关闭
 */
class ConfirmDialog(context: Context, val onConfirm: () -> Unit) : CommonDialog(context) {

    init {
        setContentView(R.layout.confirm_dialog)
        findViewById<View>(R.id.confirm_dialog_title).visibility = View.GONE
        findViewById<TextView>(R.id.confirm_dialog_message).setText(R.string.confirm_delete_tips)
        findViewById<TextView>(R.id.confirm_dialog_cancel).setText(R.string.global_cancel)
        findViewById<TextView>(R.id.confirm_dialog_confirm).setText(R.string.confirm)
        // Both listeners receive the dialog itself rather than the lambda, so they can reach
        // onConfirm and close the dialog.
        findViewById<View>(R.id.confirm_dialog_cancel).setOnClickListener(CancelClickListener(this))
        findViewById<View>(R.id.confirm_dialog_confirm).setOnClickListener(ConfirmClickListener(this))
    }

    companion object {
        @JvmStatic
        fun show(context: Context, onConfirm: () -> Unit): ConfirmDialog {
            val dialog = ConfirmDialog(context, onConfirm)
            dialog.show()
            return dialog
        }
    }
}
