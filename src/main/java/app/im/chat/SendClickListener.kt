/*
 * This is the send-button handler: it trims the input, and only when text remains does it hide the
 * keyboard, clear the field and hand the text to the fragment for sending.
 */
package app.im.chat

import android.view.View
import android.widget.EditText
import app.util.KeyboardUtils
import app.ui.listener.ViolentClickListener
import com.wellara.eos.im_biz.R

// ========================================================
// 发送：检测非空 → 隐藏键盘 → 清空输入框 → sendTextFrom()
// ========================================================
class SendClickListener(private val fragment: ImChatFragment) : ViolentClickListener() {

    override fun click(v: View) {
        // For example, "  hi " is sent as "hi", while input that is only spaces trims to empty and
        // is ignored.
        val text = fragment.requireView().findViewById<EditText>(R.id.edtInput).text?.trim().toString()
        if (text.isNotEmpty()) {
            KeyboardUtils.hideKeyboard(fragment.requireView().findViewById(R.id.edtInput))
            // The field is cleared before sending, because the text to send has already been
            // captured.
            fragment.requireView().findViewById<EditText>(R.id.edtInput).text.clear()
            ImChatFragment.sendTextFrom(fragment, text)
        }
    }
}
