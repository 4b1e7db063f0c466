/*
 * Click handler that switches the camera on the live SDK's push-stream view, and does nothing when
 * that view is null.
 */
package app.anchor.liveroom

import android.view.View
import service.registry.ServiceRegistry

object SwitchCameraListener: View.OnClickListener {

	override fun onClick(v: View?) {
		val liveSdkService = ServiceRegistry.getInstance().getLiveSdkService()
		val view = liveSdkService.getPushStreamFrameView()
		view?.switchCamera()
	}
}
