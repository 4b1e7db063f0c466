/*
 * Opens the withdraw history screen from the withdraw screen when clicked, forwarding the
 * activity's isShop flag.
 */
package app.withdraw.ui

import android.view.View
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity
import com.wellara.eos.dorrorio.withdraw.WithdrawHistoryActivity

class WithdrawHistoryClickListener(val activity: WithdrawActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        WithdrawHistoryActivity.start(activity, activity.isShop)
    }

}
