package app.live.chat.welcome.dialog

import app.anchor.track.RoomTrackLog
import app.util.MainThread
import com.wellara.eos.basecomponent.login.UserModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener

/**
 * Neither result touches views here. The UI work is posted through MainThread as a Runnable.
 */
class ForbidTalkListener(val user: UserModel,
                                  val dialog: AnchorRoomUserDialog)
    : ForbidTalkResultListener<ForbidTalkResultEntity<*>> {
    override fun onNewData(entity: ForbidTalkResultEntity<*>?) {
        // The target uid is logged before the success work is posted.
        RoomTrackLog.log(user.uid);
        MainThread.runOnMainThread(ForbidSuccessRunnable(this))
    }

    override fun onError(nvwaError: NvwaError) {
        MainThread.runOnMainThread(ErrorToastRunnable(nvwaError))
    }
}
