/*
 * Holds a list row that binds nothing and reports clicks as disabled.
 */
package app.ui.adapter.holder

import android.view.View
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder

class PlaceholderViewHolder(view: View) : BaseRecycleViewHolder<Any>(view){
    override fun bind(data: Any?, position: Int) {

    }

    override fun isClickEnabled(): Boolean {
        return false
    }
}
