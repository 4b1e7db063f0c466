/*
 * BankCardObserver attaches this when no card is bound; clicking opens the add-bank-card screen
 * with the activity's isShop flag.
 */
package app.withdraw.ui

import android.view.View
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity

class AddBankCardRetryClickListener(val owner: BankCardObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        AddBankCardActivity.start(owner.activity, owner.activity.isShop)
    }
}
