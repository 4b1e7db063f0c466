package room.chat.branofen

import android.util.Log
import app.util.MainThread
import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.pubchats.api.entity.JRSysInBranoFenEntity
import com.obronix.common.pubchats.api.listener.JRSysListener

class JrSysListener(val presenter: ChatPresenter) : JRSysListener {
    override fun onNewData(data: JRSysInBranoFenEntity<*>?) {
        // Logs this listener instance on every callback, including those with null data.
        Log.d("devlog","this = $this")
        if (data != null) {
            val sysMsg = data.content
            // Same white system message as SysMsgListener, with data.url also attached to the
            // model.
            val chatSystemMessage = ChatSystemMessageModel(sysMsg,"#FFFFFF",data.url)
            MainThread.post(JrSystemMessageDispatch(chatSystemMessage, this))
        }
    }

    override fun onError(t: NvwaError?) {
    }
}
