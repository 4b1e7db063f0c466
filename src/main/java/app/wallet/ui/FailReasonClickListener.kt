/*
 * Shows the item's withdrawal failure reason in a confirm dialog when clicked. An empty reason
 * shows nothing, and an item that is not a WalletBillItem makes the cast throw.
 */
package app.wallet.ui

import android.view.View
import com.wellara.eos.dorrorio.wallet.WalletBillItem
import com.wellara.eos.dorrorio.wallet.WalletItem
import app.ui.dialog2.ConfirmDialogFactory

class FailReasonClickListener(private val item: WalletItem) : View.OnClickListener {

    override fun onClick(view: View) {
        val walletBillItem = item as WalletBillItem
        if (walletBillItem.fail_reason.length > 0) {
            ConfirmDialogFactory.show(view.context, "提现失败", walletBillItem.fail_reason)
        }
    }
}
