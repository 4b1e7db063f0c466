package app.util.page

import android.content.Context
import app.tracking.TrackingManager
import com.quavatro.ingkee.base.utils.ProguardKeep
import app.track.TrackEvent
import com.quavatro.ingkee.tracker.model.LogType

/**
 * Page-visit tracking: onShow reports the page (the host's class name) as visited.
 */
object PageHelper {

    @JvmStatic
    fun onShow(context: Context?) {
        val page = context?.javaClass?.name ?: return
        TrackingManager.sendTrackData(TrackPageShow(page))
    }

    @TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "page_show")
    class TrackPageShow(@JvmField val page: String) : ProguardKeep
}
