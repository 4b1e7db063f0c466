/*
 * On click, opens the withdraw screen with type 0, using the clicked view's context and the host
 * activity's isShop flag.
 */
package app.withdraw.ui

import android.view.View
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity
import com.wellara.eos.dorrorio.withdraw.WithdrawTypeChooseActivity

class OpenWithdrawTypeZeroListener(private val activity: WithdrawTypeChooseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        WithdrawActivity.start(context, activity.isShop, 0)
    }
}
