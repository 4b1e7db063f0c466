/*
 * Delegate for system prompt rows in the chat screen. It claims SysPromptChatModel items and
 * writes their text into the tvContent view through the holder.
 */
package im.timeline.delegate

import app.ui.adapter.AdapterDelegate
import app.ui.adapter.BaseRecyclerModel
import app.ui.adapter.ItemViewHolder
import com.wellara.eos.im_biz.R
import im.biz.model.SysPromptChatModel

/**
 * description: 聊天界面系统提醒消息
 */

class NoticeMessageDelegate : AdapterDelegate<BaseRecyclerModel> {
    override fun getLayoutId(): Int {
        return R.layout.item_im_chat_notice
    }

    override fun isForViewType(model: BaseRecyclerModel?, position: Int): Boolean {
        return model is SysPromptChatModel
    }

    override fun bind(holder: ItemViewHolder?, model: BaseRecyclerModel?, position: Int) {
        // A null holder or another model type leaves the row untouched.
        if(holder != null && model is SysPromptChatModel){
            holder.setText(R.id.tvContent,model.text)
        }
    }
}
