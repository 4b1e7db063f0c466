/*
 * Acts on the outcome of the permission request. When permission is granted, it starts the camera
 * with the listener's slot direction, or the album picker with REQUEST_CODE_PICK_PHOTO. The choice
 * depends on whether the clicked sheet label matches the camera or the album string resource. A
 * label that matches neither does nothing.
 */
package app.fill.info

import app.photopick.PickPhotoUtils
import app.store.camera.CameraLauncher
import com.wellara.eos.storeaptitudecomponent.R
import app.serviceinfo.AppContextHolder
import rx.functions.Action1

class PermissionCallback(var listener: PickTypeListener,var direction: String?) : Action1<Boolean> {
    override fun call(isGranted: Boolean) {
        if (isGranted) {
            if (AppContextHolder.getString(R.string.dialog_item_camera) == direction) {
                CameraLauncher.fromFragment(listener.fragment)
                    .startCamera(listener.direction)
            } else if (AppContextHolder.getString(R.string.dialog_item_album)  == direction) {
                PickPhotoUtils.startPickImageFromFragment(
                    listener.fragment, listener.fragment.REQUEST_CODE_PICK_PHOTO,
                    2036
                )
            }
        } else {
            throw IllegalStateException("未获取到摄像头或内存卡权限")
        }
    }
}
