/*
 * This is the close-button handler for the chat screen: it hides the soft keyboard attached to the
 * input field first, then finishes the hosting activity if the fragment is still attached to one.
 */
package app.im.chat

import android.view.View
import android.widget.EditText
import app.ui.listener.ViolentClickListener
import app.util.KeyboardUtils
import com.wellara.eos.im_biz.R

// ========================================================
// 关闭按钮：隐藏键盘 → activity.finish()
// ========================================================
class CloseClickListener(private val fragment: ImChatFragment) : ViolentClickListener() {

    override fun click(v: View) {
        KeyboardUtils.hideKeyboard(fragment.requireView().findViewById<EditText>(R.id.edtInput))
        fragment.activity?.finish()
    }
}
