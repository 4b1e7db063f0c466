/*
 * Reacts to a permission result by refreshing the room session once access is granted.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import app.login.LoginViewModel

/**
 * 权限监听
 */
class PermissionObserver constructor(owner: AnchorRoomFragment) : Observer<Boolean> {

    val owner: AnchorRoomFragment

    init {
        this.owner = owner
    }

    override fun onChanged(granted: Boolean?) {
        // Null and false both do nothing. The value from getUidOrZero fills both of the first two
        // arguments.
        if (granted == true) {
            owner.updateSession(LoginViewModel.getInstance().getUidOrZero(), LoginViewModel.getInstance().getUidOrZero(), owner.roomId)
        }
    }
}
