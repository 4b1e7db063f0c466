package app.withdraw.ui

import android.arch.lifecycle.Observer
import android.view.View
import app.api.Resource
import com.wellara.eos.dorrorio.R
import com.wellara.eos.dorrorio.bankcard.BankCardInfo
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity
import framework.util.GlobalContext

class BankCardObserver(val activity: WithdrawActivity) : Observer<Resource<BankCardInfo>> {
    override fun onChanged(v: Resource<BankCardInfo>?) {
        // With null data the empty view shows, but isBankBound and the click listener keep their
        // previous values.
        if (v?.data == null) {
            activity.bindEmptyView?.visibility = View.VISIBLE
            activity.bindCardView?.visibility = View.GONE
        } else {
            // Only is_bind() == 1 counts as bound.
            activity.isBankBound = v.data?.is_bind() == 1
            if (activity.isBankBound) {
                // Cleared first, so a bound card in normal status has no click action.
                activity.bindCardArea?.setOnClickListener(null)
                activity.bindEmptyView?.visibility = View.GONE
                activity.bindCardView?.visibility = View.VISIBLE
                activity.cardNumView?.text = v.data?.getCard_num()
                // Stat 1 means in review and stat 3 or -1 means review failed. Both disable
                // submit. Any other stat enables it.
                if (v.data?.getStat() == 1) {
                    activity.statusView?.text = GlobalContext.getString(R.string.in_review)
                    activity.bindCardArea?.setOnClickListener(BankInReviewClickListener(this))
                    activity.statusView?.visibility = View.VISIBLE
                    activity.submitButton?.setEnabled(false)
                } else if (v.data?.getStat() == 3 || v.data?.getStat() == -1) {
                    activity.statusView?.text = GlobalContext.getString(R.string.review_fail)
                    activity.bindCardArea?.setOnClickListener(AddBankRetryClickListener(this))
                    activity.statusView?.visibility = View.VISIBLE
                    activity.submitButton?.setEnabled(false)
                } else {
                    activity.statusView?.visibility = View.GONE
                    activity.submitButton?.setEnabled(true)
                }
            } else {
                activity.bindEmptyView?.visibility = View.VISIBLE
                activity.bindCardView?.visibility = View.GONE
                // Submit enablement is left untouched here. The submit listener still rejects taps
                // through isBankBound.
                activity.bindCardArea?.setOnClickListener(AddBankCardRetryClickListener(this))
            }
        }
    }
}
