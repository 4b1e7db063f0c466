/*
 * Mutable list model that holds a user, read flag, status, time and text, with uid read through
 * from that user.
 */
package im.biz.model

import app.ui.adapter.BaseRecyclerModel
import com.wellara.eos.basecomponent.login.UserModel

class ChatMessageItem(
    val userModel: UserModel,
    var read: Boolean,
    var status: Int,
    var time: Long,
    var content: String
) : BaseRecyclerModel {
    val uid: Long
        get() = userModel.uid
}
