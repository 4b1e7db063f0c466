/*
 * Click handler that asks RoomManagementService to forbid talk for the user shown in a chat item.
 * The request pairs that user's uid with the logged-in uid and the current room id, all read from
 * singletons at click time. It carries a ForbidTalkListener2 that holds this listener, so the
 * result handler can reach its user and view later.
 */
package app.live.chat.welcome.dialog

import android.view.View
import app.login.LoginViewModel
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.room.chat.view.ChatMsgItemView
import com.obronix.common.roomcomponent.api.ConnMessageEntity
import com.obronix.common.roomcomponent.api.RoomManagementService
import com.obronix.common.roomcomponent.api.RoomService
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity
import service.registry.ServiceRegistry
/**
 * FileName: ForbidClickListener
 * <p>
 *     禁言点击事件
 * </p>
 */
class ForbidClickListener( val view:ChatMsgItemView, val user: UserModel,val dialog: TransparentDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        //进行禁言的uid
        val fid = user.uid
        val userManager: LoginViewModel = LoginViewModel.getInstance()
        //uid
        val uid = userManager.getUidOrNegative()
        val roomService: RoomService = ServiceRegistry.getInstance().get(RoomService::class.java)
        //房间id
        val roomId = roomService.getRoomId()

        val entity = ConnMessageEntity.ForbidParamEntity<Any>(fid, uid, roomId)
        ServiceRegistry.getInstance().get(RoomManagementService::class.java).forbidTalk(entity, ForbidTalkResultEntity::class.java, ForbidTalkListener2(this))
        // Closes the dialog as soon as the request is sent, before any result arrives.
        dialog.dismiss()
    }
}
