/*
 * Delegate for the placeholder row shown when there are no messages. It claims ChatBlankModel
 * items and inflates a fixed layout.
 */
package im.timeline.delegate

import app.ui.adapter.AdapterDelegate
import app.ui.adapter.BaseRecyclerModel
import app.ui.adapter.ItemViewHolder
import com.wellara.eos.im_biz.R
import im.biz.model.ChatBlankModel

/**
 * description:没有消息时的占位符
 */

class EmptyMessageDelegate: AdapterDelegate<BaseRecyclerModel>{
    override fun getLayoutId(): Int {
        return R.layout.item_msg_center_empty
    }

    override fun isForViewType(model: BaseRecyclerModel?, position: Int): Boolean {
        return model is ChatBlankModel
    }

    /**
     * Binding does nothing, so the row shows the layout as inflated.
     */
    override fun bind(holder: ItemViewHolder?, model: BaseRecyclerModel?, position: Int) {
    }

}
