package app.live.chat.welcome

import android.view.View
import app.ui.listener.DebouncedClickListener

/**
 * Forwards to doComment, with clicks coming through the debounced base class.
 */
class SendClickListener(private val dialog: LiveChatInputDialog) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        dialog.doComment()
    }
}
