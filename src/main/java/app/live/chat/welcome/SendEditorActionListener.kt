/*
 * Treats the keyboard's send action like the send button. It returns true to consume that action;
 * any other action returns false so normal handling continues.
 */
package app.live.chat.welcome

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SendEditorActionListener(private val dialog: LiveChatInputDialog) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEND) {
            dialog.doComment()
            true
        } else false
    }
}
