/*
 * Applies one page of bills to WalletActivity. It clears the loading flag, keeps the old lastId
 * when the page has none, updates mHasMore, and either appends the list or refreshes the status
 * view.
 */
package app.wallet.ui

import android.arch.lifecycle.Observer
import app.util.CollectionUtils
import app.api.Resource
import com.wellara.eos.dorrorio.wallet.WalletActivity
import com.wellara.eos.dorrorio.wallet.WalletBillEntity

class WalletBillObserver(
    private val walletActivity: WalletActivity
) : Observer<Resource<WalletBillEntity>> {
    override fun onChanged(resource: Resource<WalletBillEntity>?) {
        walletActivity.mDataLoading = false
        walletActivity.lastId = resource?.data?.last_id ?: walletActivity.lastId
        walletActivity.mHasMore = resource?.data?.has_more ?: false
        // A missing or empty page forces mHasMore off, overriding the server flag, so scrolling
        // stops requesting pages.
        if (resource?.data == null || CollectionUtils.isEmpty(resource.data!!.list)) {
            walletActivity.mHasMore = false
            walletActivity.adapter?.refreshStatusView()
        } else {
            walletActivity.adapter?.addAll(resource.data!!.list!!)
        }
    }
}
