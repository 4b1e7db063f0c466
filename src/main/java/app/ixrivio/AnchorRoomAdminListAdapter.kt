/*
 * Lists a room's admins with avatar, nickname and a cancel button, and can replace the whole list
 * with a single empty-tips row. While mShowEmpty is true, the adapter reports one item of view
 * type 1, which builds a StatusViewHolder, and it ignores its data. Pressing cancel opens a
 * confirmation dialog, and only a confirm passes that row's entity to onCancelBtnClickListener.
 */
package app.ixrivio

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.room.entity.AnchorRoomAdminItemEntity
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import app.ui.adapter.holder.StatusViewHolder
import app.ui.dialog2.ConfirmDialog
import app.ui.dialog2.ConfirmDialogFactory
import app.image.ImageLoader

class AnchorRoomAdminListAdapter(context: Context) : BaseRecyclerAdapter<AnchorRoomAdminItemEntity>(context) {

    var onCancelBtnClickListener: ((AnchorRoomAdminItemEntity) -> Unit)? = null

    /**
     * Stays true after showEmpty until a caller sets it back to false; nothing in this class
     * clears it.
     */
    var mShowEmpty = false

    override fun getItemCount(): Int {

        if (mShowEmpty) return 1

        return super.getItemCount()
    }

    /**
     * Type 1 selects the status row in onCreateBaseViewHolder; any other type builds an
     * AdminViewHolder.
     */
    override fun getItemViewType(position: Int): Int {

        if (mShowEmpty) return 1
        return super.getItemViewType(position)
    }

    fun showEmpty() {

        mShowEmpty = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        // Only admin rows are bound, so data[position] is never read for the empty row, where data
        // may hold nothing.
        if (holder is AnchorRoomAdminListAdapter.AdminViewHolder) {
            holder.bind(data[position], position)
        }
    }

    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {

        if (viewType == 1) {

            return StatusViewHolder.create(parent?.context, 0, R.string.admins_empty_tips)
        }

        return AdminViewHolder(mInflater.inflate(R.layout.item_room_admin, parent, false))
    }

    inner class AdminViewHolder(view: View) : BaseRecycleViewHolder<AnchorRoomAdminItemEntity>(view) {

        var nameView: TextView = view.findViewById(R.id.tv_name) as TextView
        var headerView: SimpleDraweeView = view.findViewById(R.id.sdv_header) as SimpleDraweeView
        var cancelButton: TextView = view.findViewById(R.id.btn_cancel) as TextView

        init {
            // Ask for confirmation before handing the clicked admin to the cancel listener
            cancelButton.setOnClickListener {
                ConfirmDialogFactory.show(it.context, "确认解除他的管理员身份？", object : ConfirmDialog.ConfirmDialogListener {

                    override fun onConfirm(dialog: ConfirmDialog?) {
                        onCancelBtnClickListener?.let {
                            // The position is read when confirm is tapped, so a row that moved
                            // while the dialog was open still maps to its current entity. A
                            // negative value means the holder is no longer bound, and the click is
                            // dropped.
                            val position = adapterPosition
                            if (position < 0) return
                            val model = data[position]
                            it(model)
                        }
                    }

                    override fun onCancel(dialog: ConfirmDialog?) {

                    }
                })
            }
        }

        override fun bind(adminInfoModel: AnchorRoomAdminItemEntity?, pos: Int) {

            nameView.text = adminInfoModel?.nick
            ImageLoader.loadSmallSquare(adminInfoModel?.portrait, headerView, R.drawable.default_head)
        }
    }
}
