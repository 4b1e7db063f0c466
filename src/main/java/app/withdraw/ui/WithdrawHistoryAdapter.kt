/*
 * A RecyclerView adapter built on BaseStatusRecyclerAdapter that shows wallet bill items as
 * withdraw history rows and supplies its own empty-state icon and message. Each row inflates one
 * layout, and a BillViewHolder fills in the title, description, signed amount and status text.
 */
package app.withdraw.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.font.TypefaceCache
import app.ui.adapter.BaseStatusRecyclerAdapter
import com.wellara.eos.dorrorio.R
import com.wellara.eos.dorrorio.wallet.WalletBillItem
import app.serviceinfo.AppContextHolder
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder

class WithdrawHistoryAdapter(context: Context) : BaseStatusRecyclerAdapter<WalletBillItem>(context) {

    override fun onBindOwnViewHolder(holder: BaseRecycleViewHolder<*>, position: Int) {
        // Only BillViewHolder instances are bound; any other holder type coming from the base
        // adapter is left untouched.
        if (holder is BillViewHolder) {
            val itemWalletBill = mData[position] as WalletBillItem
            holder.bind(itemWalletBill, position)
        }
    }

    override fun onCreateOwnViewHolder(parent: ViewGroup?, viewType: Int): BaseRecycleViewHolder<*> {
        val itemView = mInflater.inflate(R.layout.layout_with_draw_history_item, parent, false)
        return BillViewHolder(itemView)
    }

    class BillViewHolder(itemView: View) : BaseRecycleViewHolder<WalletBillItem>(itemView) {

        private var titleView: TextView? = itemView.findViewById(R.id.tv_title)
        var descView: TextView? = itemView.findViewById(R.id.tv_desc)
        var amountView: TextView? = itemView.findViewById(R.id.tv_withdraw_amount)
        var statusView: TextView? = itemView.findViewById(R.id.tv_withdraw_status)

        //状态(0 申请中 1 已打款 2 提现成功 3 提现失败)

        init {
            // The bold typeface is set once when the holder is created rather than on every bind,
            // since it does not depend on the item.
            amountView?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
        }

        override fun bind(item: WalletBillItem?, position: Int) {
            if (item != null) {

                titleView?.text = item.title
                descView?.text = item.desc
                // Items must carry an amount; the non-null assertion throws when it is null.
                val amount = item.amount!!

                // Zero and positive amounts use the highlight color and negative ones use black;
                // for example, 5.0 shows highlighted and -5.0 shows black.
                if (amount >= 0) {
                    amountView?.setTextColor(AppContextHolder.getAppContext().resources.getColor(R.color.color_F73B62))
                } else {
                    amountView?.setTextColor(Color.BLACK)
                }
                amountView?.text = String.format(AppContextHolder.getString(R.string.wallet_amount), item.amount)
                // Status codes 1, 2 and 3 each map to their own string; 0 and any other unlisted
                // value fall through to the in-progress text.
                when (item.status) {
                    1 -> statusView?.text = AppContextHolder.getString(R.string.withdraw_remitting)
                    2 -> statusView?.text = AppContextHolder.getString(R.string.withdraw_success)
                    3 -> {
                        statusView?.text = AppContextHolder.getString(R.string.withdraw_fail2)
                    }
                    else -> statusView?.text = AppContextHolder.getString(R.string.withdraw_ing)
                }

            }
        }
    }

    override val emptyIconRes: Int
        get() = R.drawable.ic_no_bill

    override val emptyMsgRes: Int
        get() = R.string.no_bill_tips

}
