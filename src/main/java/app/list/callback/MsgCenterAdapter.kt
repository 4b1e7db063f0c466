package app.list.callback

import android.content.Context
import app.im.callback.ResultCallback
import app.im.service.ImService
import app.ui.adapter.BaseDelegateAdapter
import app.ui.adapter.BaseRecyclerModel
import app.util.ToastUtil
import im.biz.model.ChatMessageItem
import im.biz.model.MessageCenterHeader
import im.timeline.delegate.EmptyMessageDelegate
import im.timeline.delegate.MessageCenterHeaderDelegate
import im.timeline.delegate.MsgCenterDelegate
import service.registry.ServiceRegistry

/**
 * The message center list: the system-message header first, then the conversations. A deleted
 * conversation is removed once the server confirms; an opened one shows no unread count.
 */
class MsgCenterAdapter(context: Context, isBottomDialogStyle: Boolean) : BaseDelegateAdapter<BaseRecyclerModel>(context) {

    private var header = MessageCenterHeader()

    init {
        addDelegate(MessageCenterHeaderDelegate())
        addDelegate(MsgCenterDelegate(isBottomDialogStyle, ::deleteConversation, ::markRead))
        addDelegate(EmptyMessageDelegate())
    }

    /**
     * Appends conversations; an emptied list gets its header back first.
     */
    fun addData(list: List<BaseRecyclerModel>) {
        if (items.isEmpty()) {
            items.add(header)
            notifyItemInserted(0)
        }
        addItems(list)
    }

    /**
     * The conversations that changed go to the top in place of their rows (by peer uid); the
     * other rows stay.
     */
    fun setContacts(list: List<ChatMessageItem>) {
        val changed = list.map { it.uid }.toSet()
        val all = ArrayList<BaseRecyclerModel>()
        all.add(header)
        all.addAll(list)
        all.addAll(items.filter { it is ChatMessageItem && it.uid !in changed })
        setItems(all)
    }

    fun updateHeader(newHeader: MessageCenterHeader) {
        header = newHeader
        if (items.isNotEmpty() && items[0] is MessageCenterHeader) {
            items[0] = newHeader
            notifyItemChanged(0)
        } else {
            items.add(0, newHeader)
            notifyItemInserted(0)
        }
    }

    fun getLastPosition(): Int = itemCount - 1

    /**
     * The number of conversations shown, the header not counted.
     */
    fun getDataCount(): Int = items.count { it is ChatMessageItem }

    private fun deleteConversation(userId: Long, position: Int) {
        ServiceRegistry.getInstance().get(ImService::class.java).deleteChat(userId, object : ResultCallback {
            override fun onSuccess() {
                val index = items.indexOfFirst { it is ChatMessageItem && it.uid == userId }
                if (index >= 0) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                }
            }

            override fun onFailed(code: Int, message: String?) {
                ToastUtil.show(message)
            }
        })
    }

    private fun markRead(position: Int) {
        val item = items.getOrNull(position)
        if (item is ChatMessageItem) {
            item.status = 0
            notifyItemChanged(position)
        }
    }
}
