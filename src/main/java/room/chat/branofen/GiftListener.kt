/*
 * Builds a gift-type ChatMessageModel from each gift event and posts it to the main thread through
 * ChatMessageDispatch.
 */
package room.chat.branofen

import media.util.async.MainThreadHandler
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.pchat.GiftMessageEntity
import com.obronix.common.pubchats.api.listener.GiftMsgListener

class GiftListener(val presenter: ChatPresenter) : GiftMsgListener {
    override fun onNewData(data: GiftMessageEntity<*>?) {
        if (data != null) {
            // Content is null. The shown text comes from data.msgs, stored as the extra's
            // contentColors, and the admin flag is read when the model is built.
            val model = ChatMessageModel("gift",null, UserModel(data.userInfo),presenter.isAdmin()).apply {
                extra = ChatMessageModel.Extra().apply { contentColors = data.msgs }
            }
            MainThreadHandler.getInstance().post(ChatMessageDispatch(model, this))
        }
    }

    override fun onError(t: NvwaError?) {
    }
}
