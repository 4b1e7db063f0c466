/*
 * Runnable that gets the live SDK's push-stream view from the service registry and passes it to
 * the fragment for configuration.
 */
package app.anchor.liveroom

import service.registry.ServiceRegistry

class PushStreamViewLoader(
	val fragment : AnchorRoomFragment
): Runnable{

	override fun run() {
		val liveSdkService = ServiceRegistry.getInstance().getLiveSdkService()
		val pushView = liveSdkService.getPushStreamFrameView()
		fragment.applyStreamConfig(pushView)
	}
}
