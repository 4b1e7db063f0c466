/*
 * Observes the room's live status, logging every update and calling startLive on the fragment when
 * the status is 2.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import android.util.Log
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity

class LiveStatusObserver(
	val fragment : AnchorRoomFragment
):Observer<LiveStatusEntity?> {

	override fun onChanged(data: LiveStatusEntity?) {
		// This logs even when data is null.
		Log.d("devuser", "room live status = ${data?.status}")
		if (data?.status == 2) {
			Log.e("LiveSdk", "房主关播-->")
			fragment.startLive()
		}
	}
}
