/*
 * Turns business-tip events from the pub-chat service into a ChatBusinessMessageModel and posts it
 * to the main thread, where BusinessTipsDispatch shows it. Null data and errors are ignored.
 */
package room.chat.branofen

import media.util.async.MainThreadHandler
import com.wellara.eos.basecomponent.TextColor
import com.wellara.eos.dalrovel.room.chat.models.ChatBusinessMessageModel
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.pchat.BusinessTipsInPubMessageEntity
import com.obronix.common.pubchats.api.listener.BusinessTipsInPubListener

class BusinessTipsListener(val presenter: ChatPresenter) : BusinessTipsInPubListener {
    override fun onNewData(data: BusinessTipsInPubMessageEntity<*>?) {
        if (data != null) {
            val textColors = arrayListOf<TextColor>()
            // Each template becomes one TextColor with its color, word, template name and url,
            // kept in the same order as data.templates.
            data.templates.forEach {
                val textColor = TextColor().apply {
                    color = it.color
                    msg = it.word
                    temple = it.templateName
                    url = it.url
                }
                textColors.add(textColor)
            }
            val sysMsg = data.content
            val messageModel = ChatBusinessMessageModel(sysMsg, textColors, null)
            // The view is touched only inside the posted Runnable, not on this callback's thread.
            MainThreadHandler.getInstance().post(BusinessTipsDispatch(messageModel, this))
        }
    }

    override fun onError(t: NvwaError?) {
    }

}
