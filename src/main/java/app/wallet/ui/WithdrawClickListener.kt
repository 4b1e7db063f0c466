/*
 * Click handler for the header's withdraw button: shops go straight to WithdrawActivity, while
 * other wallets first choose a withdraw type.
 */
package app.wallet.ui

import android.view.View
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity
import com.wellara.eos.dorrorio.withdraw.WithdrawTypeChooseActivity

class WithdrawClickListener(
        private val viewHolder: WalletHeaderViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // isShop is read from the view holder when the click happens, and the holder's context
        // starts the activity.
        if (viewHolder.isShop) {
            WithdrawActivity.start(viewHolder.context, viewHolder.isShop, 1)
        } else {
            WithdrawTypeChooseActivity.start(viewHolder.context, viewHolder.isShop)
        }
    }
}
