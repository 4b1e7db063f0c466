/*
 * Handles the start-live button. Clicks during the countdown are ignored. With no network it shows
 * a toast and stops; otherwise it invokes onStartLiveAction and sends a TrackZttLiveroomStart
 * event.
 */
package app.anchor.dialog

import android.view.View
import app.serviceinfo.AppContextHolder
import network.monitor.NetworkUtils
import app.tracking.TrackingManager
import app.ui.listener.ViolentClickListener
import app.util.ToastUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.widget.RoomPrepareView
import com.wellara.eos.basecomponent.track.code.TrackZttLiveroomStart

class StartLiveClickListener(val prepareView: RoomPrepareView) : ViolentClickListener() {
    override fun click(v: View) {

        if (prepareView.mIsStartCountDown) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(prepareView.context)) {
            ToastUtil.show(AppContextHolder.getString(R.string.tips_network_unavailable))
            return
        }

        prepareView.onStartLiveAction?.invoke(v)

        // Tracking follows the action, so clicks blocked by the countdown or by a lost network are
        // never tracked.
        TrackingManager.sendTrackData(TrackZttLiveroomStart())
    }
}
