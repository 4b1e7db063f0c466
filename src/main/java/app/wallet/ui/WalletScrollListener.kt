/*
 * Starts paging when the scroll state changes, unless no more pages exist or a load is already
 * running.
 */
package app.wallet.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.wellara.eos.dorrorio.wallet.WalletActivity

class WalletScrollListener(
    private val walletActivity: WalletActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!walletActivity.mHasMore || walletActivity.mDataLoading) {
            return
        }
        // Load the next page once the last visible item is within 3 items of the end
        val lastVisibleItem =
            (walletActivity.walletRecyclerView?.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition() + 3
        // For example, last visible position 17 plus 3 gives 20: with 20 items loading starts, and
        // with 21 it waits. The adapter's data must be non-null.
        val size = walletActivity.adapter?.data!!.size
        if (lastVisibleItem < size) {
            return
        }
        walletActivity.loadWalletBillData()
    }
}
