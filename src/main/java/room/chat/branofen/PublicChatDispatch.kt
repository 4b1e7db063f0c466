/*
 * Main-thread Runnable that gives a public chat message its user icon color and then shows it.
 */
package room.chat.branofen

import app.serviceinfo.AppContextHolder
import android.support.v4.content.ContextCompat
import app.live.chat.welcome.colors.WelcomeColorPicker
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import android.util.Log

class PublicChatDispatch(val message: ChatMessageModel, val listener: PublicChatListener2) : Runnable {
    override fun run() {
        val mThread: Thread = Thread.currentThread()
        val name: String = mThread.getName()
        Log.d("devlog","公聊 聊天 thread name = $name")
        // The color is picked here, on the main thread, so colors follow the order in which the
        // posted Runnables run. The model is changed before the view sees it.
        message.userIconColor = ContextCompat.getColor(AppContextHolder.getAppContext(), WelcomeColorPicker.next())
        ChatPresenter.viewOf(listener.presenter).showMessages(listOf(message))
    }
}
