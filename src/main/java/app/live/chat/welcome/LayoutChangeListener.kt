/*
 * Shows the keyboard on the dialog's input after its first layout, then removes itself so later
 * layouts do not reopen it.
 */
package app.live.chat.welcome

import android.view.View
import app.util.KeyboardUtils
import kotlinx.android.synthetic.main.item_comment_input_view.*

/**
 * 布局监听，输入框完成布局后弹出软键盘
 */
class LayoutChangeListener(private val dialog: LiveChatInputDialog) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The safe call skips the work when the input view is not available.
        dialog.edtInput?.run {
            KeyboardUtils.showKeyboard(this)
            removeOnLayoutChangeListener(this@LayoutChangeListener)
        }
    }
}
