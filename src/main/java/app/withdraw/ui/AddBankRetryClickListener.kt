/*
 * Reopens the add-bank-card screen with the activity's isShop flag; BankCardObserver attaches this
 * when a bound card's review has failed.
 */
package app.withdraw.ui

import android.view.View
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity

class AddBankRetryClickListener(val owner: BankCardObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        AddBankCardActivity.start(owner.activity, owner.activity.isShop)
    }
}
