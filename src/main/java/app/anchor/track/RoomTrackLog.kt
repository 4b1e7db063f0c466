/*
 * Sends a TrackZttBannedResult event whose ban_uid holds the user id as decimal text, so 42
 * becomes "42".
 */
package app.anchor.track

import app.tracking.TrackingManager
import com.wellara.eos.basecomponent.track.code.TrackZttBannedResult

class RoomTrackLog {

    companion object {
        fun trackBannedResult(uid : Long) {
            val event = TrackZttBannedResult()
            event.ban_uid = uid.toString()
            TrackingManager.sendTrackData(event)
        }
    }
}
