/*
 * Validates the withdraw request on click and submits it through applyWithdraw. Checks run in
 * order: no request in flight, a card bound, a parseable number, at least minAmount, at most
 * availableAmount; the first failure shows a toast and stops.
 */
package app.withdraw.ui

import android.view.View
import app.util.ToastUtil
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity

class WithdrawSubmitClickListener(val activity: WithdrawActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // loading is cleared again by WithdrawResultObserver and by
        // WithdrawTokenListener.onFailure.
        if (activity.loading) return
        if (!activity.mHasBind) {
            ToastUtil.show("请先绑定提现账户")
            return
        }
        try {
            // Empty text also throws NumberFormatException and gets the same toast; a null field
            // leaves amount null, and the minimum check rejects it.
            activity.amount = activity.mEtWithdrewAmount?.text?.toString()?.toFloat()
        } catch (e: NumberFormatException) {
            ToastUtil.show("请输入正确的提现金额")
            return
        }
        // With minAmount 10, an entry of 9.5 is rejected; with availableAmount 50, an entry of
        // exactly 50 passes the next check.
        if (activity.amount == null || activity.amount!! < activity.minAmount) {
            ToastUtil.show("提现金额不能小于${activity.minAmount}元")
            return
        }
        if (activity.amount!! > activity.availableAmount) {
            ToastUtil.show("您的余额不足，快去赚钱吧")
            return
        }
        // Only an amount that passes every check is sent, converted to cents.
        activity.applyWithdraw(activity.formatWithdrawAmount(activity.amount!!))


    }


}
