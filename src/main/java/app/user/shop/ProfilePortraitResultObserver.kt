/*
 * After a portrait update response, copies the portrait stored on ProfileEditActivity into its
 * user model, pushes the profile to LoginViewModel, and then toasts the response's error_msg.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import android.text.TextUtils
import app.login.LoginViewModel
import app.util.ToastUtil
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity
import com.obronix.common.login.entities.BaseModel

class ProfilePortraitResultObserver(private val profileEditActivity: ProfileEditActivity) : Observer<BaseModel> {

    override fun onChanged(model: BaseModel?) {
        // An empty stored portrait skips the profile update, but the toast still shows.
        if (!TextUtils.isEmpty(ProfileEditActivity.getPortrait(profileEditActivity))) {
            val userModel = ProfileEditActivity.getUserModel(profileEditActivity)
            if (userModel != null && userModel.profile != null) {
                userModel.profile.portrait = ProfileEditActivity.getPortrait(profileEditActivity)
            }
            LoginViewModel.getInstance().updateProfile(ProfileEditActivity.getUserModel(profileEditActivity)?.profile)
        }
        ToastUtil.show(model?.error_msg)

    }

}
