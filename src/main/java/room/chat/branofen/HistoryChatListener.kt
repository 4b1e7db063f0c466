/*
 * Converts a batch of history chat messages into chat-type ChatMessageModels and posts the whole
 * list to the main thread through MessagesDispatch, so the view receives the batch in one
 * showMessages call.
 */
package room.chat.branofen

import app.serviceinfo.AppContextHolder
import android.support.v4.content.ContextCompat
import app.live.chat.welcome.colors.WelcomeColorPicker
import media.util.async.MainThreadHandler
import app.util.text.isNullOrEmpty
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.pchat.HisBranoFenMessageEntity
import com.obronix.common.pubchats.api.listener.HisPubChatsListener

class HistoryChatListener(val presenter: ChatPresenter) : HisPubChatsListener {
    override fun onNewData(data: HisBranoFenMessageEntity<*>?) {
        val messages = data?.messages
        // A null entity, a null list or an empty list posts nothing.
        if (!messages.isNullOrEmpty()) {
            // Entries that are null or have a null sender are dropped, so the posted list can be
            // shorter than the input, or even empty.
            val newMsgs = messages!!
                    .filter { it != null && it.fromUser != null }
                    .map {
                        ChatMessageModel("chat", it.content, UserModel(it.fromUser),presenter.isAdmin()).apply {
                            // Each message takes the next WelcomeColorPicker color in list order,
                            // resolved against the application context.
                            userIconColor = ContextCompat.getColor(AppContextHolder.getAppContext(), WelcomeColorPicker.next())
                        }
                    }
            MainThreadHandler.getInstance().post(MessagesDispatch(newMsgs, this))
        }
    }

    override fun onError(t: NvwaError?) {
    }
}
