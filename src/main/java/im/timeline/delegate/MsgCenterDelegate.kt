/*
 * Delegate for message-center conversation rows. bind fills a MsgCenterItemView and attaches a
 * long-click listener, which leads to showDeleteConfirm and then onDeleteAction. It also sets a
 * read callback that reports the row's current position.
 */
package im.timeline.delegate

import android.content.Context
import app.dialog.confirm.ConfirmDialog
import app.ui.adapter.AdapterDelegate
import app.ui.adapter.BaseRecyclerModel
import app.ui.adapter.ItemViewHolder
import com.wellara.eos.im_biz.R
import com.wellara.eos.im_biz.view.MsgCenterItemView
import im.biz.model.ChatMessageItem

class MsgCenterDelegate(
        private val selectable: Boolean,
        private val onDeleteAction: (userId: Long, position: Int) -> Unit,
        private val itemReadCallback: (position: Int) -> Unit
) : AdapterDelegate<BaseRecyclerModel> {
    override fun getLayoutId(): Int {
        return R.layout.item_im_msg_center_view
    }

    override fun isForViewType(model: BaseRecyclerModel?, position: Int): Boolean {
        return model is ChatMessageItem
    }

    override fun bind(holder: ItemViewHolder?, model: BaseRecyclerModel?, position: Int) {
        val itemView = holder?.itemView
        if (holder != null && model is ChatMessageItem && itemView is MsgCenterItemView) {
            itemView.bindData(model, selectable)

            itemView.setOnLongClickListener(MsgCenterLongClickListener(this, model, holder))
            // The position is read when the callback fires, not at bind time. It is skipped if
            // negative, since RecyclerView reports -1 (NO_POSITION) for a holder no longer in the
            // adapter.
            itemView.setReadCallback { holder.adapterPosition.takeIf { it >= 0 }?.let(itemReadCallback) }
        }
    }

    /**
     * Hands ConfirmDialog.show a block that calls onDeleteAction with the uid and position taken
     * at long-click time.
     */
    internal fun showDeleteConfirm(userId: Long, position: Int, context:Context) {
        ConfirmDialog.show(context) {
            onDeleteAction(userId, position)
        }
    }

}
