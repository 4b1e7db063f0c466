/*
 * Binds one wallet bill row. create inflates the row layout, init gives the amount a bold
 * typeface, and onGetData fills in the title, the description and the amount's colour by sign. For
 * order types 3 and 5 it also shows a withdrawal status label. Items that are not a WalletBillItem
 * leave the row unchanged.
 */
package app.wallet.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.serviceinfo.AppContextHolder
import app.base.font.TypefaceCache
import com.wellara.eos.dorrorio.R
import com.wellara.eos.dorrorio.wallet.WalletBillItem
import com.wellara.eos.dorrorio.wallet.WalletItem

class WalletBillViewHolder(
    itemVIew: View
) : WalletBillAdapter.WalletViewHolder(itemVIew) {

    private var mTitle: TextView? = itemVIew.findViewById(R.id.tv_title) as TextView?
    var mDesc: TextView? = itemVIew.findViewById(R.id.tv_desc) as TextView?
    var mAmount: TextView? = itemVIew.findViewById(R.id.tv_amount) as TextView?
    var mStatus: TextView? = itemVIew.findViewById(R.id.tv_status) as TextView?


    override fun onGetData(data: WalletItem?, position: Int) {
        if (data is WalletBillItem) {
            mTitle?.setText(data.title)
            mDesc?.setText(data.desc)
            // amount is force-unwrapped, so a null amount throws. Zero and positive amounts get
            // color_F73B62, and negative amounts get black.
            if (data.amount!! >= 0) {
                mAmount?.setTextColor(AppContextHolder.getAppContext().resources.getColor(R.color.color_F73B62))
            } else {
                mAmount?.setTextColor(Color.BLACK)
            }
            mAmount?.setText(String.format(AppContextHolder.getString(R.string.wallet_amount), data.amount))
            // Holders are reused, so visibility, colour and click listener are reset here before
            // the status branch applies its own values.
            if (data.order_type == 3 || data.order_type == 5) {
                mStatus?.setTextColor(AppContextHolder.getResources().getColor(R.color.color_F73B62))
                mStatus?.visibility = View.VISIBLE
                mStatus?.setOnClickListener(null)
                // For example, status 3 shows the failure text and makes the label clickable to
                // show fail_reason, and status 2 switches the colour to color_C1C1C1. Any other
                // status falls back to the in-progress text.
                when (data.status) {
                    1 -> mStatus?.text = AppContextHolder.getString(R.string.withdraw_remitting)
                    2 -> {
                        mStatus?.text = AppContextHolder.getString(R.string.withdraw_success)
                        mStatus?.setTextColor(AppContextHolder.getResources().getColor(R.color.color_C1C1C1))
                    }
                    3 -> {
                        mStatus?.text = AppContextHolder.getString(R.string.withdraw_fail)
                        mStatus?.setOnClickListener(FailReasonClickListener(data))
                    }
                    else -> mStatus?.text = AppContextHolder.getString(R.string.withdraw_ing)
                }
            } else {
                // The click listener set for a failed withdrawal stays attached here, but a gone
                // view receives no clicks.
                mStatus?.visibility = View.GONE
            }
        }
    }

    init {
        mAmount?.typeface = TypefaceCache.getInstance().getBoldTypeface(AppContextHolder.getAppContext().assets)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup?): WalletBillViewHolder {
            // 创建View
            val itemView = inflater.inflate(R.layout.layout_wallet_bill_item, parent, false)
            // 封装在ViewHolder中
            return WalletBillViewHolder(itemView)
        }
    }
}
