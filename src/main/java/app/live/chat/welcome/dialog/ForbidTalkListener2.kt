/*
 * Result listener for the forbid-talk request that ForbidClickListener starts. On data it tracks
 * the banned uid, shows a success toast and notifies the chat item's forbid listener, and it
 * ignores errors.
 */
package app.live.chat.welcome.dialog

import app.anchor.track.RoomTrackLog
import app.util.ToastUtil
import com.wellara.eos.dalrovel.room.chat.view.ChatMsgItemView
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener

class ForbidTalkListener2(val forbidSource: ForbidClickListener ) : ForbidTalkResultListener<ForbidTalkResultEntity<*>?> {
    override fun onError(error: NvwaError?) {
        // 禁言失败不做处理
    }

    override fun onNewData(data: ForbidTalkResultEntity<*>?) {
        RoomTrackLog.trackBannedResult(forbidSource.user.uid)
        ToastUtil.show("成功禁言")
        // Nothing is notified when the view has no forbid listener.
        ChatMsgItemView.getOnForbidListener(forbidSource.view)?.invoke(forbidSource.user.uid)
    }
}
