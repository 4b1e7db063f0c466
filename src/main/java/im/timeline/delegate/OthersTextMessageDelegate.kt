/*
 * Delegate for text messages from other users. It claims OtherTextChatModel items and passes them
 * to the row's ImChatOthersTxtItemView.
 */
package im.timeline.delegate

import app.ui.adapter.AdapterDelegate
import app.ui.adapter.BaseRecyclerModel
import app.ui.adapter.ItemViewHolder
import com.wellara.eos.im_biz.R
import com.wellara.eos.im_biz.view.ImChatOthersTxtItemView
import im.biz.model.OtherTextChatModel

/**
 * description: 其他人发送文本消息
 */

class OthersTextMessageDelegate : AdapterDelegate<BaseRecyclerModel> {
    override fun getLayoutId(): Int {
        return R.layout.item_im_chat_msg_txt_others
    }

    override fun isForViewType(model: BaseRecyclerModel?, position: Int): Boolean {
        return model is OtherTextChatModel
    }

    override fun bind(holder: ItemViewHolder?, model: BaseRecyclerModel?, position: Int) {
        val view = holder?.itemView

        // Unlike MyTextMessageDelegate, this attaches no resend listener; binding needs only the
        // view type and the model to match.
        if (view is ImChatOthersTxtItemView && model is OtherTextChatModel) {
            view.setData(model)
        }
    }
}
