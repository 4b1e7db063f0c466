package app.anchor.dialog

import android.view.View
import app.global.GlobalContext
import network.monitor.NetworkUtils
import app.tracking.TrackingManager
import app.ui.listener.DebouncedClickListener
import app.util.ToastUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.widget.RoomPrepareView
import com.wellara.eos.basecomponent.track.code.TrackZttLiveroomStart

class StartLiveClickListener(val prepareView: RoomPrepareView) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {

        // Taps during the countdown are dropped.
        if (RoomPrepareView.isStartCountDown(prepareView)) {
            return
        }

        // Without network, only a toast is shown: no start action and no tracking.
        if (!NetworkUtils.isNetworkAvailable(prepareView.context)) {
            ToastUtil.show(GlobalContext.getString(R.string.tips_network_unavailable))
            return
        }

        prepareView.onStartLiveAction?.invoke(v)

        // Tracked after the start action, even when no action is set.
        TrackingManager.instance.sendTrackData2(TrackZttLiveroomStart())
    }
}
