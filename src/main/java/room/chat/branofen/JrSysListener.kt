/*
 * Turns JR system events into system messages that carry the event's url, and posts them to the
 * main thread through JrSystemMessageDispatch.
 */
package room.chat.branofen

import android.util.Log
import media.util.async.MainThreadHandler
import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.pchat.JRSysInBranoFenEntity
import com.obronix.common.pubchats.api.listener.JRSysListener

class JrSysListener(val presenter: ChatPresenter) : JRSysListener {
    override fun onNewData(data: JRSysInBranoFenEntity<*>?) {
        Log.d("devlog","this = $this")
        if (data != null) {
            val sysMsg = data.content
            // The color is fixed at #FFFFFF for every event. Only the content and the url come
            // from the data.
            val chatSystemMessage = ChatSystemMessageModel(sysMsg,"#FFFFFF",data.url)
            MainThreadHandler.getInstance().post(JrSystemMessageDispatch(chatSystemMessage, this))
        }
    }

    override fun onError(t: NvwaError?) {
    }
}
