/*
 * Rx error action that passes any throwable, including null, to the fragment's onError.
 */
package app.anchor.liveroom

import rx.functions.Action1

class ErrorConsumer(val fragment : AnchorRoomFragment): Action1<Throwable?> {

	override fun call(throwable: Throwable?) {
		fragment.onError(throwable)
	}
}
