/*
 * Rx mapping step that passes room data on only when anchor, room and live info are all present,
 * and otherwise throws IllegalStateException to the chain's error handler.
 */
package app.anchor.liveroom

import app.api.Resource
import com.wellara.eos.anchor.room.entity.AnchorLiveRoomEntity
import rx.functions.Func1

class RoomInfoMapper(
	private val resource : Resource<AnchorLiveRoomEntity>?
): Func1<Resource<AnchorLiveRoomEntity>?, AnchorLiveRoomEntity?>{

	override fun call(result: Resource<AnchorLiveRoomEntity>?): AnchorLiveRoomEntity? {
		val entity = result?.data
		if (entity?.anchor_info != null && entity?.roomInfo != null && entity?.liveInfo != null) {
			// Returns the constructor's resource data; RoomChangeObserver passes the same resource
			// to both, so it is the checked entity.
			return resource?.data
		}

		throw IllegalStateException("房间信息错误")
	}
}
