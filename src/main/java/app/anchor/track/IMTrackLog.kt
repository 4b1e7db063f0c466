/*
 * Companion helper that sends a fresh TrackZttNoticeVisit event through TrackingManager on each
 * call.
 */
package app.anchor.track

import app.tracking.TrackingManager
import com.wellara.eos.basecomponent.track.code.TrackZttNoticeVisit

class IMTrackLog {
    companion object {
        fun trackNoticeVisit() {
            val event = TrackZttNoticeVisit()
            TrackingManager.sendTrackData(event)
        }
    }
}
