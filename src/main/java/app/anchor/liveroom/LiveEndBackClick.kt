package app.anchor.liveroom

import android.view.View
import app.ui.listener.DebouncedClickListener
import com.wellara.eos.anchor.room.LiveEndActivity

/**
 * Finishes the live-end screen, with click debouncing from DebouncedClickListener.
 */
class LiveEndBackClick constructor(val activity: LiveEndActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        activity.finish()
    }
}
