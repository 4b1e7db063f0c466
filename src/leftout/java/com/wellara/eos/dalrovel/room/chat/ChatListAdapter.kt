/*
 * Feeds a RecyclerView with chat models through three item delegates. The forbid delegate's
 * callback passes a uid to onForbidUser. That method flags each ChatMessageModel from that user
 * and posts a payload change for its row, which onBindViewHolder turns into a partial redraw. The
 * insert and set methods change mDatas before notifying, so the notified positions match the list.
 */
package com.wellara.eos.dalrovel.room.chat

import android.content.Context

import com.wellara.eos.dalrovel.room.chat.itemdelegate.ChatSimpleTextItemDelegate
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.wellara.eos.dalrovel.room.chat.view.ChatMsgItemView

import app.ui.adapter.BaseRecyclerModel
import com.wellara.eos.dalrovel.commonui.recyclerview.base.MultiItemTypeAdapter
import com.wellara.eos.dalrovel.commonui.recyclerview.base.ViewHolder
import com.wellara.eos.dalrovel.room.chat.itemdelegate.ChatMsgItemDelegate
import com.wellara.eos.dalrovel.room.chat.itemdelegate.ForbidChatItemDelegate

class ChatListAdapter(context: Context) : MultiItemTypeAdapter<BaseRecyclerModel>(context, ArrayList<BaseRecyclerModel>()) {

    companion object {
        const val PAYLOAD_FORBID_CHAT = "payload_forbid_chat"
    }

    /**
     * Only the first payload is checked. A forbid payload on a ChatMessageModel in a
     * ChatMsgItemView redraws only its text, marked as forbidden; any other payload, model or
     * view gets a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        var handled = false
        if (payloads.isNotEmpty()) {
            val item = payloads[0]
            val view = holder.itemView
            val data = mDatas[position]
            if (item == PAYLOAD_FORBID_CHAT && data is ChatMessageModel && view is ChatMsgItemView) {
                view.setData(data)
                handled = true
            }
        }
        if (!handled) {
            super.onBindViewHolder(holder, position)
        }
    }

    init {
        addItemDelegate(ChatSimpleTextItemDelegate())
        addItemDelegate(ChatMsgItemDelegate())
        addItemDelegate(ForbidChatItemDelegate {
            onForbidUser(it)
        })
    }

    fun insertNewItem(item: BaseRecyclerModel) {
        // The old size is the new item's index: with 5 items the new one sits at index 5, and that
        // position is passed to notifyItemInserted.
        val previousSize = mDatas.size
        mDatas.add(item)
        notifyItemInserted(previousSize)
    }

    fun insertNewItems(dataList: List<BaseRecyclerModel>) {
        val previousSize = mDatas.size
        mDatas.addAll(dataList)
        // The range starts at the old size, so an empty list notifies a range of length zero.
        notifyItemRangeInserted(previousSize, dataList.size)
    }

    fun setData(dataList: List<BaseRecyclerModel>) {
        mDatas.clear()
        mDatas.addAll(dataList)
        notifyDataSetChanged()
    }

    private fun onForbidUser(uid: Long) {
        // Every matching message is flagged, not just the first, so a user with three messages
        // causes three payload notifications.
        mDatas.forEachIndexed { index, data ->
            if (data is ChatMessageModel) {
                val userInfo = data.getUserInfo()
                // A null user info never matches, because a null uid is not equal to any Long.
                if (userInfo?.uid == uid) {
                    data.setHasForbidChat(true)
                    notifyItemChanged(index,PAYLOAD_FORBID_CHAT)
                }
            }
        }
    }
}
