package app.im.preload

import android.support.v7.widget.RecyclerView

/**
 * Base observer that sends full changes, inserts and removals into one refresh call. Item range
 * changes and moves use the default no-op handlers and do not refresh.
 */
abstract class RefreshOnChangeObserver : RecyclerView.AdapterDataObserver() {
    abstract fun refresh()

    override fun onChanged() {
        super.onChanged()
        refresh()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        refresh()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        refresh()
    }
}
