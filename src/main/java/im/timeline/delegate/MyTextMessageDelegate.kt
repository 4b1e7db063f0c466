/*
 * Delegate for text messages sent by the current user. It claims SelfTextChatModel items, fills an
 * ImChatMyTxtMsgItemView and passes on the resend callback, which takes a session id and a message
 * id.
 */
package im.timeline.delegate

import app.ui.adapter.AdapterDelegate
import app.ui.adapter.BaseRecyclerModel
import app.ui.adapter.ItemViewHolder
import com.wellara.eos.im_biz.R
import com.wellara.eos.im_biz.view.ImChatMyTxtMsgItemView
import im.biz.model.SelfTextChatModel

/**
 * description: 我的文本消息
 */

class MyTextMessageDelegate(
        private val onResend: (sessionId: String, messageId: String) -> Unit
) : AdapterDelegate<BaseRecyclerModel> {
    override fun getLayoutId(): Int {
        return R.layout.item_im_chat_msg_txt_me
    }

    override fun isForViewType(model: BaseRecyclerModel?, position: Int): Boolean {
        return model is SelfTextChatModel
    }

    override fun bind(holder: ItemViewHolder?, model: BaseRecyclerModel?, position: Int) {
        val view = holder?.itemView
        if (model is SelfTextChatModel && view is ImChatMyTxtMsgItemView) {
            view.setData(model)
            // Set again on every bind, so a recycled view always carries this delegate's callback.
            view.setResendListener(onResend)
        }
    }
}
