package app.anchor.liveroom

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.anchor.room.LiveEndActivity

/**
 * Finishes the live-end screen, with click debouncing from ViolentClickListener.
 */
class LiveEndBackClick constructor(val activity: LiveEndActivity) : ViolentClickListener() {

    override fun click(view: View) {
        activity.finish()
    }
}
