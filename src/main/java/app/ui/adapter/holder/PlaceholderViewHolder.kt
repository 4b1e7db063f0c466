package app.ui.adapter.holder

import android.view.View
import app.base.recycler.BaseRecycleViewHolder

class PlaceholderViewHolder(view: View) : BaseRecycleViewHolder<Any>(view){
    override fun onBindData(data: Any?, position: Int) {

    }

    override fun isClickEnabled(): Boolean {
        return false
    }
}
