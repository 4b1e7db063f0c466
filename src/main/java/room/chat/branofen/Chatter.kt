/*
 * Defines the contract between the chat presenter and its view: the view shows business, system
 * and user messages, and the presenter attaches to and detaches from the chat feed.
 */
package room.chat.branofen

import com.wellara.eos.dalrovel.room.chat.models.ChatBusinessMessageModel
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel

interface Chatter {

    interface ChatterView {
        fun showBusinessMessage(model: ChatBusinessMessageModel)
        fun showSystemMessage(model: ChatSystemMessageModel)
        fun showMessages(msgs: List<ChatMessageModel>)
    }

    interface Presenter {
        fun register()
        fun unregister()
    }

}
