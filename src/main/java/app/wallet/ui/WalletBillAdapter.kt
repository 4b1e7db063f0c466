/*
 * Maps each item in mData to a view type by its class and builds the matching holder: a header
 * holder that knows isShop, an empty-bill holder or a bill holder. Positions past mData fall to
 * the base adapter. Binding passes the item and its position to the holder's onGetData.
 */
package app.wallet.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BaseStatusRecyclerAdapter
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import com.wellara.eos.dorrorio.wallet.BillEmptyItem
import com.wellara.eos.dorrorio.wallet.WalletHeaderEntity
import com.wellara.eos.dorrorio.wallet.WalletItem

/**
 * Wallet list: the header row, then the bills (or one empty-bill row), then the status footer.
 */
class WalletBillAdapter(context: Context, val isShop: Boolean) : BaseStatusRecyclerAdapter<WalletItem>(context) {

    override fun getItemViewType(position: Int): Int {
        // Only positions inside mData are typed here; with three items, position 3 goes to super.
        if (position < mData.size) {
            return when (mData[position]) {
                is WalletHeaderEntity -> TYPE_HEADER
                is BillEmptyItem -> TYPE_BILL_EMPTY
                else -> TYPE_BILL
            }
        }
        return super.getItemViewType(position)
    }

    override fun onCreateOwnViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        return when (viewType) {
            TYPE_HEADER -> WalletHeaderViewHolder.create(mInflater, parent, isShop)
            TYPE_BILL_EMPTY -> WalletBillEmptyViewHolder.createView(mInflater.context)
            else -> WalletBillViewHolder.create(mInflater, parent)
        }
    }

    /**
     * The cast needs every holder made by onCreateOwnViewHolder to extend WalletViewHolder.
     */
    override fun onBindOwnViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        (holder as WalletViewHolder).onGetData(mData[position], position)
    }

    abstract class WalletViewHolder(itemView: View) : BaseRecycleViewHolder<WalletItem>(itemView) {

        val context: Context
            get() = itemView.context

        abstract fun onGetData(data: WalletItem?, position: Int)
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_BILL = 2
        const val TYPE_BILL_EMPTY = 3
    }
}
