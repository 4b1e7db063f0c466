/*
 * Long-click handler for message-center rows. It reads the user id, the current adapter position
 * and the context from the bound holder, then asks the owning delegate to confirm deletion.
 */
package im.timeline.delegate

import android.view.View
import app.ui.adapter.BaseRecyclerModel
import app.ui.adapter.ItemViewHolder
import im.biz.model.ChatMessageItem

class MsgCenterLongClickListener(
        private val owner: MsgCenterDelegate,
        private val message: BaseRecyclerModel,
        private val holder: ItemViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The cast holds because MsgCenterDelegate creates this listener only for ChatMessageItem
        // models.
        val uid = (message as ChatMessageItem).userModel.uid
        val position = holder.adapterPosition
        val explicitContext = holder.itemView.context
        owner.showDeleteConfirm(uid, position, explicitContext)
        // Returning true consumes the long press.
        return true
    }
}
