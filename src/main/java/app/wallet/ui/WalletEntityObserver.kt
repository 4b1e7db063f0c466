/*
 * Builds the first wallet screen from a combined entity. The header row goes first, then either
 * the bill rows or a BillEmptyItem placeholder with the footer hidden, and the result is appended
 * to the adapter. A null header appends an empty list, though the loading flag is still cleared.
 */
package app.wallet.ui

import android.arch.lifecycle.Observer
import com.wellara.eos.dorrorio.wallet.BillEmptyItem
import com.wellara.eos.dorrorio.wallet.WalletActivity
import com.wellara.eos.dorrorio.wallet.WalletEntity
import com.wellara.eos.dorrorio.wallet.WalletItem

class WalletEntityObserver(
    private val walletActivity: WalletActivity
) : Observer<WalletEntity> {
    override fun onChanged(entity: WalletEntity?) {
        walletActivity.mDataLoading = false
        val data = ArrayList<WalletItem>()
        if (entity?.header != null) {
            data.add(entity.header!!)
            walletActivity.lastId = entity.bill?.last_id ?: walletActivity.lastId
            walletActivity.mHasMore = entity.bill?.has_more ?: false
            val billList = entity.bill?.list
            if (billList.isNullOrEmpty()) {
                data.add(BillEmptyItem())
                walletActivity.adapter?.hideFootView()
            } else {
                data.addAll(billList)
            }
        }
        walletActivity.adapter?.addAll(data)
    }
}
