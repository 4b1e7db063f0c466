/*
 * Converts forbid-voice events into a ChatSystemMessageModel from the message's text and font
 * color, then posts a ForbidVoiceDispatch to the main thread.
 */
package room.chat.branofen

import media.util.async.MainThreadHandler
import com.wellara.eos.dalrovel.room.chat.models.ChatSystemMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.pchat.ForbidVoiceInPubChtEntity
import com.obronix.common.pubchats.api.listener.ForbidVoiceListener

class ForbidVoiceListener2(val presenter: ChatPresenter) : ForbidVoiceListener {
    override fun onNewData(data: ForbidVoiceInPubChtEntity<*>?) {
        if (data == null) return
        // An event with null data or a null message is dropped, and the view is not updated.
        val chatMessageObj = data.message ?: return
        val chatSystemMessage = ChatSystemMessageModel(chatMessageObj.context, chatMessageObj.fontColor )
        MainThreadHandler.getInstance().post(ForbidVoiceDispatch(chatSystemMessage, this))
    }

    override fun onError(t: NvwaError?) {
    }
}
