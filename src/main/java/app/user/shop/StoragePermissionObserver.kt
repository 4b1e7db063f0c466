/*
 * Receives the storage permission result and starts the image picker for ProfileEditActivity with
 * its pick request code and 1001.
 */
package app.user.shop

import app.photopick.PickPhotoUtils
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity
import rx.functions.Action1

class StoragePermissionObserver(private val profileEditActivity: ProfileEditActivity) : Action1<Boolean?> {
    override fun call(aBoolean: Boolean?) {
        // Only an explicit false throws; null goes on to the picker.
        if (aBoolean == false) {
            throw IllegalStateException("未获取到内存卡权限")
        }
        PickPhotoUtils.startPickImage(profileEditActivity, profileEditActivity.getPickRequestCode(), 1001)
    }
}
