/*
 * Keeps the chat list's items in a RecyclerView adapter that picks a system-message, business-tips
 * or user-message delegate for each item. Items arrive through setData, which replaces the whole
 * list, or through the insert methods, which append and announce only the new range. When the
 * user-message delegate reports a uid, onForbidUser flags each ChatMessageModel from that uid. It
 * sends PAYLOAD_FORBID_CHAT for those rows, and onBindViewHolder checks that payload to redraw
 * just the message view instead of binding the whole item. Every method reads and changes the base
 * class's mDatas list in place.
 */
package app.live.chat.welcome

import android.content.Context
import app.ui.adapter.BaseRecyclerModel
import com.wellara.eos.dalrovel.commonui.recyclerview.base.MultiItemTypeAdapter
import com.wellara.eos.dalrovel.commonui.recyclerview.base.ViewHolder
import chat.item.delegates.ChatBusinessTipsItemDelegate
import chat.item.delegates.ChatSystemMessageItemDelegate
import chat.item.delegates.ChatUserMessageItemDelegate
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.wellara.eos.dalrovel.room.chat.view.ChatMsgItemView

class ChatListAdapter(context: Context) : MultiItemTypeAdapter<BaseRecyclerModel>(context, ArrayList<BaseRecyclerModel>()) {

    companion object {
        /**
         * Partial-update marker that onForbidUser sends and onBindViewHolder checks; only the
         * first payload in the list is compared against it.
         */
        const val PAYLOAD_FORBID_CHAT = "payload_forbid_chat"
    }

    init {
        addItemViewDelegate(ChatSystemMessageItemDelegate())
        addItemViewDelegate(ChatBusinessTipsItemDelegate())
        // The user-message delegate is given onForbidUser as its callback, so that delegate's
        // report of a uid ends in the whole list being updated.
        addItemViewDelegate(ChatUserMessageItemDelegate { uid -> onForbidUser(uid) })
    }

    /**
     * If the first payload is PAYLOAD_FORBID_CHAT on a ChatMessageModel shown in a
     * ChatMsgItemView, only its text is redrawn, marked as forbidden. An empty or other payload
     * binds the whole item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        var payloadsHandled = false
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            // The model is read from the current list at this position, so its hasForbidChat flag
            // is already set when the payload arrives.
            val model = mDatas[position]
            val itemView = holder.itemView
            if (payload == PAYLOAD_FORBID_CHAT
                    && model is ChatMessageModel
                    && itemView is ChatMsgItemView) {
                itemView.setData(model)
                payloadsHandled = true
            }
        }
        if (!payloadsHandled) {
            super.onBindViewHolder(holder, position)
        }
    }

    fun setData(dataList: List<BaseRecyclerModel>) {
        mDatas.clear()
        mDatas.addAll(dataList)
        // Every row is rebound after a full replace, so this suits first load rather than
        // appending.
        notifyDataSetChanged()
    }

    fun insertNewItems(dataList: List<BaseRecyclerModel>) {
        // The old size is the first new index: with 10 items, adding 3 gives
        // notifyItemRangeInserted(10, 3), which ChatterDataObserver then reacts to.
        val positionStart = mDatas.size

        mDatas.addAll(dataList)
        notifyItemRangeInserted(positionStart, dataList.size)
    }

    fun insertNewItem(item: BaseRecyclerModel) {
        // Same rule for a single item: a list of 10 becomes 11, and index 10 is announced as
        // inserted.
        val positionStart = mDatas.size
        mDatas.add(item)
        notifyItemInserted(positionStart)
    }

    private fun onForbidUser(uid: Long) {
        //有人被禁言或屏蔽时，只需要把此人发的言标记为屏蔽即可
        mDatas.forEachIndexed { index, model ->
            if (model is ChatMessageModel) {
                val userInfo = model.userInfo
                if (userInfo != null) {
                    if (userInfo.uid == uid) {
                        model.hasForbidChat = true
                        // Every message from that uid is flagged and notified on its own, carrying
                        // the payload so only its text is redrawn.
                        notifyItemChanged(index, PAYLOAD_FORBID_CHAT)
                    }
                }
            }
        }
    }
}
