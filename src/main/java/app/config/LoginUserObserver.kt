/*
 * Registers push for the user each time the observed login user changes to a non-null value; a
 * null user is ignored.
 */
package app.config

import android.arch.lifecycle.Observer
import app.push.PushManager
import com.wellara.eos.basecomponent.login.UserModel

object LoginUserObserver : Observer<UserModel> {
    override fun onChanged(t: UserModel?) {
        t?.let {
            PushManager.registerWhenLogin(it.uid.toInt())
        }
    }
}
