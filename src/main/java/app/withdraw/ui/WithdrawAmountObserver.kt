/*
 * Copies the available balance and minimum amount from each withdraw-amount Resource into the
 * activity and redraws the amount area through fillAmount.
 */
package app.withdraw.ui

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity
import com.wellara.eos.dorrorio.withdraw.WithdrawAmountEntity

class WithdrawAmountObserver(val activity: WithdrawActivity) : Observer<Resource<WithdrawAmountEntity>> {
    override fun onChanged(v: Resource<WithdrawAmountEntity>?) {
        // Resources without data are skipped, so the previous limits stay in force for
        // WithdrawSubmitClickListener's checks.
        if (v?.data != null) {
            activity.availableAmount = v.data!!.getAvailable_amount()
            activity.minAmount = v.data!!.getMin_num()
            activity.fillAmount(activity.availableAmount, activity.minAmount)
        }
    }
}
