/*
 * Main-thread Runnable that wraps a single ChatMessageModel from GiftListener in a one-element
 * list for showMessages.
 */
package room.chat.branofen

import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel

class ChatMessageDispatch(val message: ChatMessageModel, val listener: GiftListener) : Runnable {
    override fun run() {
        ChatPresenter.viewOf(listener.presenter).showMessages(listOf(message))
    }
}
