/*
 * Rx action that throws IllegalStateException unless the camera permission result is true.
 */
package app.anchor.liveroom

import rx.functions.Action1

object CameraPermissionChecker :Action1<Boolean?> {

	override fun call(granted: Boolean?) {
		// A null result counts as not granted.
		if (granted != true) {
			throw IllegalStateException("未获取到相机权限")
		}
	}
}
