package app.anchor.liveroom

import app.user.EOSUserManager
import rx.functions.Action1

class PreviewStarter(val fragment : AnchorRoomFragment):
	Action1<Boolean?> {

	/**
	 * Needs PrepareArgsChecker to have stored the prepare entity first; otherwise the assertion
	 * throws.
	 */
	override fun call(t: Boolean?) {
		val container = fragment.getPushStreamContainer()
		// No signed-in user means the stream starts with uid 0.
		val uid = EOSUserManager.getInstance().getUidOrZero()
		val entity = fragment.getPrepareEntity()
		fragment.startPublish(container, uid, entity!!)
	}
}
