/*
 * On click, opens the withdraw history screen from the type-choosing activity and passes along
 * that activity's isShop flag.
 */
package app.withdraw.ui

import android.view.View
import com.wellara.eos.dorrorio.withdraw.WithdrawHistoryActivity
import com.wellara.eos.dorrorio.withdraw.WithdrawTypeChooseActivity

class OpenHistoryClickListener(private val activity: WithdrawTypeChooseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        WithdrawHistoryActivity.start(activity, activity.isShop)
    }
}
