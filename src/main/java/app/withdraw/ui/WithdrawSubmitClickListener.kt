package app.withdraw.ui

import android.view.View
import app.util.ToastUtil
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity

class WithdrawSubmitClickListener(val activity: WithdrawActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps are dropped while a request is pending.
        if (activity.loading) return
        if (!activity.isBankBound) {
            ToastUtil.showErrorToast("请先绑定提现账户")
            return
        }
        try {
            // An empty or malformed field throws and shows the format toast. A null input view
            // leaves amount null, which the next check rejects.
            activity.amount = activity.amountInput?.text?.toString()?.toFloat()
        } catch (e: NumberFormatException) {
            ToastUtil.showErrorToast("请输入正确的提现金额")
            return
        }
        if (activity.amount == null || activity.amount!! < activity.minAmount) {
            ToastUtil.showErrorToast("提现金额不能小于${activity.minAmount}元")
            return
        }
        // The minimum is checked before the balance.
        if (activity.amount!! > activity.availableAmount) {
            ToastUtil.showErrorToast("您的余额不足，快去赚钱吧")
            return
        }
        // Amount is replaced only after the entered value passes every check.
        activity.amount = activity.calcWithdrawAmount(activity.amount!!)


    }


}
