/*
 * Runnable posted to the main thread that hands one business message to the view of the listener's
 * presenter.
 */
package room.chat.branofen

import com.wellara.eos.dalrovel.room.chat.models.ChatBusinessMessageModel

class BusinessTipsDispatch(val message: ChatBusinessMessageModel, val listener: BusinessTipsListener) : Runnable {
    override fun run() {
        val mThread: Thread = Thread.currentThread()
        val name: String = mThread.getName()
        ChatPresenter.viewOf(listener.presenter).showBusinessMessage(message)
    }
}
