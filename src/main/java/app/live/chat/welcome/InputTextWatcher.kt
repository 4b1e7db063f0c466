/*
 * Watches the chat input so that its trimmed text enables the send button and anything past
 * MAX_INPUT_LENGTH is cut off.
 */
package app.live.chat.welcome

import android.text.Editable
import app.util.ToastUtil
import app.ui.listener.TextWatcherAdapter
import kotlinx.android.synthetic.main.item_comment_input_view.*

/**
 * 输入监听
 */
class InputTextWatcher(private val dialog: LiveChatInputDialog) : TextWatcherAdapter() {

    override fun afterTextChanged(editor: Editable?) {
        val txt = editor?.toString()?.trim() ?: ""
        dialog.updateSendBtn(txt)
    }

    override fun onTextChanged(ch: CharSequence?, start: Int, before: Int, count: Int) {
        if (ch != null && ch.length > dialog.MAX_INPUT_LENGTH) {
            ToastUtil.show("输入字数已达上限")
            // Setting the cut text runs this watcher again, but a length of exactly 100 fails the
            // check, so it does not loop; the cursor moves to the end.
            val inputTxt = ch.subSequence(0, dialog.MAX_INPUT_LENGTH).toString()
            dialog.edtInput.setText(inputTxt)
            dialog.edtInput.setSelection(inputTxt.length)
        }
    }
}
