/*
 * Shows a list of close-account reasons, each as a row with a name and a check box. The adapter
 * inflates one row layout for each holder. When binding, it passes the reason at that position to
 * the holder, which copies the reason's checked flag and name into the views.
 */
package shop.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.entity.CloseAccountReasonEntity
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder

class CloseAccountAdapter(context: Context): BaseRecyclerAdapter<CloseAccountReasonEntity.CloseAccountReason>(context){

    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        val view = mInflater.inflate(R.layout.layout_close_account_reason_item, parent, false)
        return CloseAccountViewHolder(view)
    }

    /**
     * The cast assumes every holder came from onCreateBaseViewHolder and every list item is a
     * CloseAccountReason.
     */
    override fun onBindViewHolder(viewHolder: BaseRecycleViewHolder<*>, position: Int) {
        (viewHolder as CloseAccountViewHolder).bind(data[position] as CloseAccountReasonEntity.CloseAccountReason, position)
    }

    class CloseAccountViewHolder(view: View): BaseRecycleViewHolder<CloseAccountReasonEntity.CloseAccountReason>(view){
        var nameView: TextView? = null
        var checkBox: CheckBox? = null

        init {
            nameView = view.findViewById(R.id.tv_name)
            checkBox = view.findViewById(R.id.checkbox)
        }

        override fun bind(data: CloseAccountReasonEntity.CloseAccountReason?, pos: Int) {
            // A null reason leaves the box unchecked instead of failing.
            checkBox?.isChecked = data != null && data.isChecked
            nameView?.text = data?.name
        }

    }
}
