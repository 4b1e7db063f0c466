/*
 * Rx action that starts publishing into the fragment's push container with the logged-in uid, or
 * zero, and the prepared entity.
 */
package app.anchor.liveroom

import app.login.LoginViewModel
import rx.functions.Action1

class PreviewStarter(val fragment : AnchorRoomFragment):
	Action1<Boolean?> {

	override fun call(t: Boolean?) {
		// Both !! asserts throw if the container or prepare entity is unset, so prepareEntity must
		// be filled first.
		val container = fragment.pushStreamContainer!!
		val uid = LoginViewModel.getInstance().getUidOrZero()
		val entity = fragment.prepareEntity
		fragment.startPublish(container, uid, entity!!)
	}
}
