package app.config

import a.a.b.w
import app.push.PushManager
import com.wellara.eos.basecomponent.login.UserModel

object LoginUserObserver : w<UserModel> {
    override fun onChanged(t: UserModel?) {
        t?.let {
            // Null values are ignored, so push registration runs only for a non-null user.
            PushManager.instance.registerWhenLogin(it.uid.toInt())
        }
    }
}
