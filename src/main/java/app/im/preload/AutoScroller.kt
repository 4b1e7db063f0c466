/*
 * Holds the flag that AutoScrollObserver consumes. Constructing it registers that observer, so
 * call markScrollPending before notifying the adapter.
 */
package app.im.preload

import android.support.v7.widget.RecyclerView

/**
 * description:
 * 滚动控制工具类
 */

class AutoScroller(
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        recyclerView: RecyclerView
) {
    init {
        adapter.registerAdapterDataObserver(AutoScrollObserver(this, recyclerView, adapter))
    }

    var scrollPending = false

    fun markScrollPending() {
        scrollPending = true
    }
}
