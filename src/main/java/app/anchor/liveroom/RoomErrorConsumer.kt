/*
 * Error action for the room chain that reports the throwable through the owning observer's
 * fragment.
 */
package app.anchor.liveroom

import rx.functions.Action1

class RoomErrorConsumer(private val owner : RoomChangeObserver): Action1<Throwable?> {
	override fun call(t: Throwable?) {
		owner.fragment.onError(t)
	}

}
