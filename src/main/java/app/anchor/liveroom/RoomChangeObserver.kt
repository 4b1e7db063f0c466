/*
 * Observes room resources and runs each through an Rx chain: RoomInfoMapper checks and unwraps it,
 * RoomInfoConsumer applies it, and RoomErrorConsumer reports failures.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.anchor.room.entity.AnchorLiveRoomEntity
import rx.Observable

class RoomChangeObserver (
	val fragment : AnchorRoomFragment
): Observer<Resource<AnchorLiveRoomEntity>?> {

	override fun onChanged(resource: Resource<AnchorLiveRoomEntity>?) {
		val disposable = Observable.just(resource).map(RoomInfoMapper(resource)).subscribe(
			RoomInfoConsumer(this), RoomErrorConsumer(this))
		// Keeping the subscription in the fragment's disposables ties its lifetime to that
		// collection.
		fragment.disposables.add(disposable)
	}
}
