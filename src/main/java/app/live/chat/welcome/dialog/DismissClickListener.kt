package app.live.chat.welcome.dialog

import android.view.View

/**
 * FileName: DismissClickListener
 * <p>
 *     关闭弹窗 click Listener
 * </p>
 */
class DismissClickListener(private val dialog: TransparentDialog) : View.OnClickListener {

    /**
     * Closes the dialog on any click; the clicked view is ignored.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
