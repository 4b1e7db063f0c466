/*
 * Appends each page of withdraw history to the history adapter and updates the paging state that
 * HistoryScrollListener reads.
 */
package app.withdraw.ui

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.dorrorio.wallet.WalletBillEntity
import com.wellara.eos.dorrorio.withdraw.WithdrawHistoryActivity
import app.util.CollectionUtils
class HistoryBillObserver(val activity: WithdrawHistoryActivity) : Observer<Resource<WalletBillEntity>> {
    override fun onChanged(v: Resource<WalletBillEntity>?) {
        // Cleared first so the scroll listener can request another page even when this result is
        // empty or an error.
        activity.dataLoading = false
        // A null last_id keeps the previous cursor, while a missing has_more ends paging.
        activity.lastId = v?.data?.getLast_id() ?: activity.lastId
        activity.hasMore = v?.data?.getHas_more() ?: false
        // An empty or missing list also ends paging and lets the adapter redraw its status view.
        if (v?.data == null || CollectionUtils.isEmpty(v.data?.getList())) {
            activity.hasMore = false
            activity.mAdapter?.refreshStatusView()
        } else {
            activity.mAdapter?.addAll(v.data?.getList()!!)
        }
    }
}
