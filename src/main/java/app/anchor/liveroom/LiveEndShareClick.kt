/*
 * Opens the share dialog for the finished live, under the tag "ShareFragmentDialog", when the
 * live-end share button is clicked.
 */
package app.anchor.liveroom

import android.view.View
import app.share.wx.DialogHelper
import app.ui.listener.ViolentClickListener
import com.wellara.eos.anchor.room.LiveEndActivity

class LiveEndShareClick constructor(val activity: LiveEndActivity) : ViolentClickListener() {

    override fun click(view: View) {
        DialogHelper.newInstance(activity.liveId, 5, 0, "", "")
                .show(activity.supportFragmentManager, "ShareFragmentDialog")
    }
}
