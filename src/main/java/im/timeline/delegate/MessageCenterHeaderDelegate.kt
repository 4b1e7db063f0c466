/*
 * Delegate for the message-center header row. It claims MessageCenterHeader models and hands them
 * to the row's MessageCenterHeaderView.
 */
package im.timeline.delegate

import app.ui.adapter.AdapterDelegate
import app.ui.adapter.BaseRecyclerModel
import app.ui.adapter.ItemViewHolder
import com.wellara.eos.im_biz.R
import com.wellara.eos.im_biz.view.MessageCenterHeaderView
import im.biz.model.MessageCenterHeader

/**
 * description: 消息中心头部
 */

class MessageCenterHeaderDelegate: AdapterDelegate<BaseRecyclerModel>{
    override fun getLayoutId(): Int {
        return R.layout.item_im_msg_center_header_view
    }

    override fun isForViewType(model: BaseRecyclerModel?, position: Int): Boolean {
        return model is MessageCenterHeader
    }

    override fun bind(holder: ItemViewHolder?, model: BaseRecyclerModel?, position: Int) {
        val view = holder?.itemView
        // Both checks must pass: the model must be a MessageCenterHeader and the inflated root a
        // MessageCenterHeaderView. Otherwise nothing is set on the row.
        if(model is MessageCenterHeader && view is MessageCenterHeaderView){
            view.setData(model)
        }
    }

}
