/*
 * Handles the nickname update response: it always shows the success toast and closes the screen,
 * and when a nickname is stored it copies that nickname into the activity's user model and pushes
 * the profile to LoginViewModel.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import android.text.TextUtils
import app.login.LoginViewModel
import app.util.ToastUtil
import com.wellara.eos.userpagecomponent.activity.EditNickActivity
import com.obronix.common.login.entities.BaseModel

class EditNickResultObserver(private val editNickActivity: EditNickActivity) : Observer<BaseModel> {
    override fun onChanged(model: BaseModel?) {
        ToastUtil.show("修改成功")
        if (!TextUtils.isEmpty(EditNickActivity.getNick(editNickActivity))) {
            val userModel = EditNickActivity.getUserModel(editNickActivity)
            if (userModel != null && userModel.profile != null) {
                userModel.profile.nick = EditNickActivity.getNick(editNickActivity)
            }
            // Still called when the user model is null, in which case it passes a null profile.
            LoginViewModel.getInstance().updateProfile(EditNickActivity.getUserModel(editNickActivity)?.profile)
        }
        editNickActivity.finish()

    }

}
