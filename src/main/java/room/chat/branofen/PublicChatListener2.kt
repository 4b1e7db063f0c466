/*
 * Wraps each public chat event in a chat-type ChatMessageModel with the sender and the current
 * admin flag, and posts it to the main thread through PublicChatDispatch.
 */
package room.chat.branofen

import android.util.Log
import media.util.async.MainThreadHandler
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.pchat.PublicMessageEntity
import com.obronix.common.pubchats.api.listener.PublicChatListener

class PublicChatListener2(val presenter: ChatPresenter) : PublicChatListener {
    override fun onNewData(data: PublicMessageEntity<*>?) {
        if (data != null) {
            // The icon color is left unset here. PublicChatDispatch assigns it when the Runnable
            // runs.
            ChatMessageModel("chat",data.content, UserModel(data.fromUser),presenter.isAdmin()).let {
                Log.d("devlog","公聊 聊天:"+it.content)
                MainThreadHandler.getInstance().post(PublicChatDispatch(it, this))
            }
        }
    }

    override fun onError(t: NvwaError?) {
    }
}
