/*
 * Forwards each user model update to the fragment's nickname and avatar setter; a null model or
 * profile passes nulls.
 */
package app.userpage.mine

import android.arch.lifecycle.Observer
import com.wellara.eos.basecomponent.login.UserModel

class UserModelObserver<T>(val fragment: MineFragment) : Observer<UserModel> {
    override fun onChanged(model: UserModel?) {
        fragment.setNickAndAvatar(model?.uid, model?.profile?.nick, model?.profile?.portrait)
    }
}
