package app.anchor.liveroom

import android.view.View
import nvwa.sdk.live.core.NvwaLiveSDK

object SwitchCameraListener: View.OnClickListener {

	/**
	 * Does nothing when the SDK has no push stream view.
	 */
	override fun onClick(v: View?) {
		val liveSdkService = NvwaLiveSDK.getInstance().getLiveSdkService()
		val view = liveSdkService.getPushStreamFrameView()
		view?.switchCamera()
	}
}
