/*
 * Removes one adapter row when an operation reports success; a failure leaves the list untouched.
 */
package app.list.callback

import app.im.callback.ResultCallback
import com.quavatro.ingkee.base.ui.recycleview.adapter.BaseRecyclerAdapter

class RemoveItemCallback(private val adapter: BaseRecyclerAdapter<*>, private val position: Int) :
    ResultCallback {
    /**
     * Captured at construction so onSuccess can tell whether the row at position is still the same
     * object; null if position was out of range then.
     */
    private val item = adapter.mData.getOrNull(position)

    override fun onSuccess() {
        val size = adapter.mData.size
        // The reference check covers a list that shifted in the meantime: if an earlier row was
        // removed, index 3 now holds a different item and nothing is removed.
        if (position >= 0 && size > position && adapter.mData[position] === item) {
            adapter.mData.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
    }

    override fun onFailed(code: Int, msg: String?) {
    }
}
