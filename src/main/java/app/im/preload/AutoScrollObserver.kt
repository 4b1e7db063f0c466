/*
 * Turns AutoScroller's pending flag into one scroll to the last item. The scroll is posted after
 * the next full change, as an instant jump, or after the next insert, as a smooth scroll.
 */
package app.im.preload

import android.support.v7.widget.RecyclerView

class AutoScrollObserver(
        val helper: AutoScroller,
        val recyclerView: RecyclerView,
        val adapter: RecyclerView.Adapter<*>
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        if (helper.scrollPending) {
            recyclerView.post(ScrollToBottomTask(this))
        }
        // Cleared whether or not a scroll was posted, so one mark covers only the next
        // notification of these two kinds. Removals and moves leave the flag set.
        helper.scrollPending = false
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (helper.scrollPending) {
            recyclerView.post(SmoothScrollToBottomTask(this))
        }
        helper.scrollPending = false
    }

}
