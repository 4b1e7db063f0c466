package app.anchor.liveroom

import a.a.b.w
import app.login.EOSUserManager

/**
 * 权限监听
 */
class PermissionObserver constructor(owner: AnchorRoomFragment) : w<Boolean> {

    val owner: AnchorRoomFragment

    init {
        this.owner = owner
    }

    override fun onChanged(granted: Boolean?) {
        // Only true updates the session; false and null do nothing. The current uid is passed
        // twice.
        if (granted == true) {
            AnchorRoomFragment.updateSession(owner, EOSUserManager.getInstance().getUidOrZero(), EOSUserManager.getInstance().getUidOrZero(), AnchorRoomFragment.getRoomId(owner))
        }
    }
}
