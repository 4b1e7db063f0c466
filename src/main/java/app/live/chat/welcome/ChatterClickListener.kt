package app.live.chat.welcome

import android.view.View
import app.ui.listener.DebouncedClickListener

/**
 * Each debounced click scrolls the chat list to the bottom.
 */
class ChatterClickListener(private val chatterView: PublicChatterView) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        chatterView.scrollToBottom()
    }
}
