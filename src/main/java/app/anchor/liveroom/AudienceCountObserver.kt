/*
 * Observes audience updates and writes the count into the fragment's anchor info view.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import com.obronix.common.livesdkcomponent.live.RoomAudiencesEntity

class AudienceCountObserver(
	private val fragment : AnchorRoomFragment
): Observer<RoomAudiencesEntity<Any>?> {
	override fun onChanged(audiences: RoomAudiencesEntity<Any>?) {
		if (audiences != null) {
			val view = fragment.anchorInfoView
			// A null update or a missing info view leaves the shown count unchanged.
			view?.updateAudienceNum(audiences.count.toInt())
		}
	}
}
