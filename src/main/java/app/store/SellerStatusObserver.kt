/*
 * Maps each seller status change to an activity screen and sends one TrackZttStoreauditVisit event
 * per change. The pending status, the reviewing status and the status with a URL each get their
 * own screen, and any other status uses showStatus. The track type records which branch ran: 3 for
 * pending, 1 for reviewing, and 2 for the rest.
 */
package app.store

import android.arch.lifecycle.Observer
import app.tracking.TrackingManager
import com.wellara.eos.basecomponent.track.code.TrackZttStoreauditVisit
import com.wellara.eos.storeaptitudecomponent.AptitudeActivity
import com.wellara.eos.storeaptitudecomponent.AptitudeDataSource
import com.wellara.eos.storeaptitudecomponent.entity.SellerStatusEntity

class SellerStatusObserver(val activity: AptitudeActivity) : Observer<SellerStatusEntity> {
    override fun onChanged(entity: SellerStatusEntity?) {
        val track = TrackZttStoreauditVisit()
        val status = entity?.status
        // Each check compares a status that may be null; == true turns a null comparison into
        // false, so the next branch is tried.
        when {
            status?.equals(AptitudeDataSource.sellerStatus.pendingStatus) == true -> {
                track.type = "3"
                activity.showPending()
            }
            status?.equals(AptitudeDataSource.sellerStatus.reviewingStatus) == true -> {
                track.type = "1"
                activity.showReviewing()
            }
            status?.equals(AptitudeDataSource.sellerStatus.statusWithUrl) == true -> {
                track.type = "2"
                activity.showStatusWithUrl(entity?.status!!, entity?.url!!)
            }
            else -> {
                track.type = "2"
                activity.showStatus(entity?.status!!)
            }
        }
        // Tracking is sent after the screen call, in every branch.
        TrackingManager.sendTrackData(track)
    }
}
