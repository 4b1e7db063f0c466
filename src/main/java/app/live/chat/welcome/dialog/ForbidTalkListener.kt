/*
 * Receives the result of a forbid-talk request for one user. On success it logs a track event with
 * the user's uid and posts ForbidSuccessRunnable. On failure it posts ErrorToastRunnable, so the
 * toast shows on the main thread.
 */
package app.live.chat.welcome.dialog

import app.anchor.track.RoomTrackLog
import media.util.async.MainThreadHandler
import com.wellara.eos.basecomponent.login.UserModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener

/**
 * Neither result touches views here. The UI work is posted through MainThreadHandler as a Runnable.
 */
class ForbidTalkListener(val user: UserModel,
                                  val dialog: AnchorRoomUserDialog)
    : ForbidTalkResultListener<ForbidTalkResultEntity<*>> {
    /**
     * The entity is not read, so a null result still counts as success.
     */
    override fun onNewData(entity: ForbidTalkResultEntity<*>?) {
        RoomTrackLog.trackBannedResult(user.uid);
        MainThreadHandler.getInstance().runOnMainThread(ForbidSuccessRunnable(this))
    }

    override fun onError(nvwaError: NvwaError) {
        MainThreadHandler.getInstance().runOnMainThread(ErrorToastRunnable(nvwaError))
    }
}
