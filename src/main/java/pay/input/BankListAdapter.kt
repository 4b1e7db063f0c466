/*
 * Shows a list of bank names. The adapter inflates one item layout per row, and each holder writes
 * its string into a single text view.
 */
package pay.input

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellara.eos.dorrorio.R
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder

class BankListAdapter(context: Context): BaseRecyclerAdapter<String>(context) {
    override fun onBindViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        (holder as BankViewHolder).bind(data[position], position)
    }

    override fun onCreateBaseViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        val itemView: View = LayoutInflater.from(parent?.context).inflate(R.layout.layout_bank_list_item, parent, false)
        return BankViewHolder(itemView)
    }

    class BankViewHolder(itemView: View): BaseRecycleViewHolder<String>(itemView) {
        var nameView: TextView? = null
        init {
            // The text view is looked up once when the holder is built, so each bind only sets its
            // text.
            nameView = itemView.findViewById(R.id.tv_name)
        }
        override fun bind(data: String?, position: Int) {
            nameView?.text = data
        }

    }

}
