/*
 * Turns public system-message events into ChatSystemMessageModels and posts them to the main
 * thread through SystemMessageDispatch.
 */
package room.chat.branofen

import media.util.async.MainThreadHandler
import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.pchat.SysMsgInBranoFenEntity
import com.obronix.common.pubchats.api.listener.PublicSysMsgListener

class SysMsgListener(val presenter: ChatPresenter) : PublicSysMsgListener {
    override fun onNewData(data: SysMsgInBranoFenEntity<*>?) {
        if (data != null) {
            val sysMsg = data.message
            // Null data posts nothing. Otherwise the text is data.message, with a fixed #FFFFFF
            // color and no url argument.
            val chatSystemMessage = ChatSystemMessageModel(sysMsg,"#FFFFFF")
            MainThreadHandler.getInstance().post(SystemMessageDispatch(chatSystemMessage, this, data))
        }
    }

    override fun onError(t: NvwaError?) {
    }
}
