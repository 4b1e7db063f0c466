/*
 * Receives the result of a set-administrator request for one user. On success it records a track
 * event with the user's uid and posts SetAdminSuccessRunnable to the main thread.
 */
package app.live.chat.welcome.dialog

import app.anchor.track.RoomTrackLog
import media.util.async.MainThreadHandler
import app.util.ToastUtil
import com.wellara.eos.basecomponent.login.UserModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsResultListener

class SetAdminResultListener(val user : UserModel,
                                      val dialog : AnchorRoomUserDialog)
    : SetUpAdministratorsResultListener<SetUpAdministratorsResultEntity<*>> {
    /**
     * The entity is not read, so a null result still counts as success.
     */
    override fun onNewData(entity: SetUpAdministratorsResultEntity<*>?) {
        RoomTrackLog.trackBannedResult(user.uid)
        MainThreadHandler.getInstance().runOnMainThread(SetAdminSuccessRunnable(this))
    }

    /**
     * Nothing is shown when the error or its message is null.
     */
    override fun onError(nvwaError: NvwaError?) {
        nvwaError?.errorMessage?.let { ToastUtil.show(it) }
    }
}
