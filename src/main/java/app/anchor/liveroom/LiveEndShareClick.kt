package app.anchor.liveroom

import android.view.View
import app.share.wx.DialogHelper
import app.ui.listener.DebouncedClickListener
import com.wellara.eos.anchor.room.LiveEndActivity

class LiveEndShareClick constructor(val activity: LiveEndActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        // Opens the share dialog for this live id under the tag "ShareFragmentDialog".
        DialogHelper.newInstance(LiveEndActivity.getLiveId(activity), 5, 0, "", "")
                .showDialog(activity.supportFragmentManager, "ShareFragmentDialog")
    }
}
