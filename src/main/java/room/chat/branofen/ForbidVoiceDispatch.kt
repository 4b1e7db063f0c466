/*
 * Main-thread Runnable that shows one forbid-voice system message on the view of the listener's
 * presenter.
 */
package room.chat.branofen

import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel

class ForbidVoiceDispatch(val message: ChatSystemMessageModel, val listener: ForbidVoiceListener2) : Runnable {
    override fun run() {
        ChatPresenter.viewOf(listener.presenter).showSystemMessage(message)
    }
}
