/*
 * Pushes each emitted user model's nickname and portrait into ProfileEditActivity's UI; a null
 * model or profile passes null for both.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity

class ProfileUserObserver(private val profileEditActivity: ProfileEditActivity) : Observer<UserModel> {
    override fun onChanged(model: UserModel?) {
        var nick: String? = null
        if (model?.profile != null) {
            nick = model.profile.nick
        }
        ProfileEditActivity.updateUi(profileEditActivity, nick, model?.profile?.portrait)

    }

}
