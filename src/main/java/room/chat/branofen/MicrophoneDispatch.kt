/*
 * Main-thread Runnable that shows one take-microphone ChatMessageModel by wrapping it in a
 * one-element list for showMessages.
 */
package room.chat.branofen

import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.obronix.common.livedata.api.pchat.TakeMicroInBranoFenEntity

class MicrophoneDispatch(val message: ChatMessageModel, val listener: TakeMicrophoneListener2, val entity: TakeMicroInBranoFenEntity<*>) :Runnable{
    override fun run() {
        ChatPresenter.viewOf(listener.presenter).showMessages(listOf(message))
    }

}
