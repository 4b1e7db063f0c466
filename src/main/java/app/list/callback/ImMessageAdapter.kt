package app.list.callback

import android.content.Context
import app.login.LoginViewModel
import app.ui.adapter.BaseDelegateAdapter
import app.ui.adapter.BaseRecyclerModel
import com.obronix.common.im.domain.entity.MsgEntity
import im.biz.model.SelfTextChatModel
import im.timeline.delegate.EmptyMessageDelegate
import im.timeline.delegate.MyTextMessageDelegate
import im.timeline.delegate.NoticeMessageDelegate
import im.timeline.delegate.OthersTextMessageDelegate
import im.timeline.delegate.TimestampDelegate

/**
 * The chat's message list, oldest first. A text being sent shows at once as a local row (keyed by
 * its local id) that the send result then marks sent or failed; a failed row can be resent
 * through the send listener.
 */
class ImMessageAdapter(context: Context) : BaseDelegateAdapter<BaseRecyclerModel>(context) {

    private var sendListener: ((text: String, localId: String) -> Unit)? = null

    init {
        addDelegate(MyTextMessageDelegate { text, localId -> sendListener?.invoke(text, localId) })
        addDelegate(OthersTextMessageDelegate())
        addDelegate(NoticeMessageDelegate())
        addDelegate(TimestampDelegate())
        addDelegate(EmptyMessageDelegate())
    }

    fun setSendListener(listener: (text: String, localId: String) -> Unit) {
        sendListener = listener
    }

    fun setMessages(list: List<BaseRecyclerModel>) {
        setItems(list)
    }

    /**
     * Older messages go in front of those shown.
     */
    fun addHistory(list: List<BaseRecyclerModel>) {
        if (list.isEmpty()) {
            return
        }
        items.addAll(0, list)
        notifyItemRangeInserted(0, list.size)
    }

    fun addNewMessages(list: List<BaseRecyclerModel>) {
        addItems(list)
    }

    /**
     * sendStatus as the row view shows it: 1 sending, 0 sent, 2 failed.
     */
    fun addLocalMessage(text: String, localId: String) {
        val model = SelfTextChatModel(-1L, text, LoginViewModel.getInstance().userLiveData.value, false)
        model.localFakeId = localId
        model.sendStatus = 1
        addItems(listOf(model))
    }

    fun updateSendResult(localId: String, msgEntity: MsgEntity?) {
        val index = indexOfLocal(localId)
        if (index >= 0) {
            val model = items[index] as SelfTextChatModel
            model.sendStatus = 0
            if (msgEntity != null) {
                model.msgId = msgEntity.msgid
            }
            notifyItemChanged(index)
        }
    }

    fun updateSendFailed(localId: String) {
        val index = indexOfLocal(localId)
        if (index >= 0) {
            (items[index] as SelfTextChatModel).sendStatus = 2
            notifyItemChanged(index)
        }
    }

    private fun indexOfLocal(localId: String): Int =
        items.indexOfFirst { it is SelfTextChatModel && it.localFakeId == localId }
}
