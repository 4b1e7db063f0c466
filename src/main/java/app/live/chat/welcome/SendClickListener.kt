/*
 * Clicking the send button hands the input to the dialog's doComment.
 */
package app.live.chat.welcome

import android.view.View
import app.ui.listener.ViolentClickListener

class SendClickListener(private val dialog: LiveChatInputDialog) : ViolentClickListener() {

    override fun click(view: View) {
        dialog.doComment()
    }
}
