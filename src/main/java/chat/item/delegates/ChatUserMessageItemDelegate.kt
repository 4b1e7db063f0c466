/*
 * Binds a ChatMessageModel into a ChatMsgItemView. On each bind it passes the model to setData and
 * hands the view the forbidChatSuccessCallback given to this delegate's constructor. That callback
 * takes a Long. If the item is not a ChatMessageModel, or the view is not a ChatMsgItemView,
 * nothing is bound.
 */
package chat.item.delegates

import com.wellara.eos.dalrovel.R
import app.ui.adapter.BaseRecyclerModel
import com.wellara.eos.dalrovel.commonui.recyclerview.base.ItemViewDelegate
import com.wellara.eos.dalrovel.commonui.recyclerview.base.ViewHolder
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel
import com.wellara.eos.dalrovel.room.chat.view.ChatMsgItemView

/**
 * 直播间用户消息条目渲染
 *
 */
class ChatUserMessageItemDelegate(val forbidChatSuccessCallback: (Long) -> Unit) : ItemViewDelegate<BaseRecyclerModel> {
    override fun isForViewType(item: BaseRecyclerModel?, position: Int): Boolean {
        return item is ChatMessageModel
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_chat_list_user_with_text
    }

    override fun convert(holder: ViewHolder?, itemModel: BaseRecyclerModel?, position: Int) {
        if (holder == null || itemModel !is ChatMessageModel) {
            return
        }

        val view = holder.itemView
        if (view is ChatMsgItemView) {
            // The callback is set again on every bind, so a recycled view always carries this
            // delegate's callback.
            view.setData(itemModel)
            (holder.itemView as ChatMsgItemView).setForbidChatCallback(forbidChatSuccessCallback)
        }
    }
}
