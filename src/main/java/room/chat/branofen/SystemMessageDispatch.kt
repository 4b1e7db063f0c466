/*
 * Main-thread Runnable that shows one public system message, built by SysMsgListener, on the view
 * of the listener's presenter.
 */
package room.chat.branofen

import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel
import com.obronix.common.livedata.api.pchat.SysMsgInBranoFenEntity

class SystemMessageDispatch(val message: ChatSystemMessageModel, val listener: SysMsgListener, val entity: SysMsgInBranoFenEntity<*>) : Runnable {
    override fun run() {
        ChatPresenter.viewOf(listener.presenter).showSystemMessage(message)
    }
}
