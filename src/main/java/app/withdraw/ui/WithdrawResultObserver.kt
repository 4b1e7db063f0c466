/*
 * Handles a withdraw submission result. It clears the loading flag, then on success opens the
 * history screen, shows a toast and closes the withdraw screen; on failure it shows the result
 * message or a fallback toast. In both cases it then broadcasts a local wallet refresh action.
 */
package app.withdraw.ui

import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import app.api.Resource
import app.util.ToastUtil
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity
import com.wellara.eos.dorrorio.withdraw.WithdrawHistoryActivity

class WithdrawResultObserver(val activity: WithdrawActivity) : Observer<Resource<Boolean>> {
    override fun onChanged(v: Resource<Boolean>?) {
        // Cleared first so WithdrawSubmitClickListener accepts another tap after a failure.
        activity.loading = false
        if (v?.status == Status.SUCCESS) {
            WithdrawHistoryActivity.start(activity, activity.isShop)
            ToastUtil.show("提现申请发起成功")
            activity.finish()
        } else {
            if (!TextUtils.isEmpty(v?.message)) {
                ToastUtil.show(v?.message)
            } else {
                ToastUtil.show("提现申请发起失败")
            }
        }
        // Sent after both success and failure, through LocalBroadcastManager, so only receivers
        // inside this app process that are registered for this action get it.
        val withdrawIntent = Intent()
        withdrawIntent.action = "com.wellara.eos.dorrorio.wallet.refresh"
        LocalBroadcastManager.getInstance(activity).sendBroadcast(withdrawIntent)
    }
}
