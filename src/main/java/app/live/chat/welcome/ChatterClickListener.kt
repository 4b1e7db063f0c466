/*
 * A click on the bound view scrolls the chatter view to its bottom.
 */
package app.live.chat.welcome

import com.wellara.eos.dalrovel.room.chat.PublicChatterView
import android.view.View
import app.ui.listener.ViolentClickListener

class ChatterClickListener(private val chatterView: PublicChatterView) : ViolentClickListener() {

    override fun click(view: View) {
        chatterView.scrollToBottom()
    }
}
