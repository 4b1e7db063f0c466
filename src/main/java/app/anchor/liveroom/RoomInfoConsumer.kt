/*
 * Writes checked room data into the fragment: the room and live ids, then the anchor's nick,
 * portrait and location in the info view.
 */
package app.anchor.liveroom

import com.wellara.eos.anchor.room.entity.AnchorLiveRoomEntity
import rx.functions.Action1

class RoomInfoConsumer(
	private val owner : RoomChangeObserver
): Action1<AnchorLiveRoomEntity?> {
	override fun call(entity: AnchorLiveRoomEntity?) {
		val fragment = owner.fragment
		// Missing ids fall back to empty strings; nothing is set on the view if it is absent.
		fragment.roomId = entity?.roomInfo?.roomId ?: ""
		fragment.liveId = entity?.liveInfo?.liveId ?: ""

		val view = fragment.anchorInfoView
		view?.initViewData(
			entity?.anchor_info?.nick, entity?.anchor_info?.portrait,
			entity?.anchor_info?.location
		)
	}
}
