/*
 * Main-thread Runnable that passes a whole history batch to the view in a single showMessages
 * call.
 */
package room.chat.branofen

import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel

class MessagesDispatch(val messages: List<ChatMessageModel>, val listener: HistoryChatListener) : Runnable {
    override fun run() {
        ChatPresenter.viewOf(listener.presenter).showMessages(messages)
    }
}
