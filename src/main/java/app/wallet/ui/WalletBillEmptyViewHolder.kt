/*
 * Provides the wallet list's empty-bill row. createView builds a CommonStatusView with the empty
 * icon and no-bill text and wraps it in a holder, and onGetData does nothing because the row shows
 * no item data.
 */
package app.wallet.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.util.ContextUtils
import com.wellara.eos.dalrovel.commonui.CommonStatusView
import com.wellara.eos.dorrorio.R
import com.wellara.eos.dorrorio.wallet.WalletItem

class WalletBillEmptyViewHolder(itemVIew: View) : WalletBillAdapter.WalletViewHolder(itemVIew) {

    override fun onGetData(data: WalletItem?, position: Int) {

    }

    companion object {

        fun createView(context: Context): WalletBillEmptyViewHolder {
            val emptyView = CommonStatusView(context)
            emptyView.setIconAndText(R.drawable.ic_empty1, R.string.no_bill_tips)
            emptyView.updateView()
            // Full screen height makes the empty-state view fill the viewport instead of shrinking
            // to its content height.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ContextUtils.getScreenHeight(context))
            emptyView.layoutParams = params
            val viewHolder = WalletBillEmptyViewHolder(emptyView)
            return viewHolder
        }
    }
}
