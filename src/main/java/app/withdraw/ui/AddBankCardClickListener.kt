/*
 * Opens the add-bank-card screen from the withdraw screen when the view is clicked, passing along
 * the activity's isShop flag.
 */
package app.withdraw.ui

import android.view.View
import com.wellara.eos.dorrorio.bankcard.AddBankCardActivity
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity

class AddBankCardClickListener(val activity: WithdrawActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AddBankCardActivity.start(activity, activity.isShop)
    }

}
