/*
 * Opens the in-review screen from the observer's withdraw activity; BankCardObserver attaches this
 * for a bound card whose stat is 1.
 */
package app.withdraw.ui

import android.view.View
import com.wellara.eos.dorrorio.bankcard.AddBankInReviewActivity

class BankInReviewClickListener(val owner: BankCardObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        AddBankInReviewActivity.start(owner.activity)
    }
}
