/*
 * Main-thread Runnable that shows one JR system message on the view of the listener's presenter.
 */
package room.chat.branofen

import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel

class JrSystemMessageDispatch(val message: ChatSystemMessageModel, val listener: JrSysListener) : Runnable {
    override fun run() {
        ChatPresenter.viewOf(listener.presenter).showSystemMessage(message)
    }
}
