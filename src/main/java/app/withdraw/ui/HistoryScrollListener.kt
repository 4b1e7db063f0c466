/*
 * Loads the next withdraw history page when the scroll state changes while the list is near its
 * end.
 */
package app.withdraw.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.wellara.eos.dorrorio.withdraw.WithdrawHistoryActivity

class HistoryScrollListener(val activity: WithdrawHistoryActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Skips when paging has ended or a request is in flight; HistoryBillObserver updates both
        // flags when a page arrives.
        if (!activity.hasMore) return
        if (activity.dataLoading) return
        // Requires the list to use a LinearLayoutManager; any other layout manager makes this cast
        // throw.
        val index = (activity.mWithdrawHistory?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // load the next page once the last visible item is within 3 of the end
        if (index + 3 >= activity.mAdapter?.getData()!!.size) {
            activity.loadData()
        }
    }
}
