/*
 * Updates the withdraw screen's bank-card area from each bank-card Resource: with no data or no
 * bound card it shows the bind group, otherwise the bound group with the card number. For a bound
 * card the stat value picks the status label, the click listener on bindView and whether the
 * withdraw button is enabled. It also writes mHasBind, which WithdrawSubmitClickListener checks
 * before submitting.
 */
package app.withdraw.ui

import android.arch.lifecycle.Observer
import android.view.View
import app.api.Resource
import com.wellara.eos.dorrorio.R
import com.wellara.eos.dorrorio.bankcard.BankCardInfo
import com.wellara.eos.dorrorio.withdraw.WithdrawActivity
import app.serviceinfo.AppContextHolder
class BankCardObserver(val activity: WithdrawActivity) : Observer<Resource<BankCardInfo>> {
    override fun onChanged(v: Resource<BankCardInfo>?) {
        // Null and error Resources land here; the click listeners and mHasBind keep whatever
        // values they had before.
        if (v?.data == null) {
            activity.mBindGroup?.visibility = View.VISIBLE
            activity.mBindedGroup?.visibility = View.GONE
        } else {
            activity.mHasBind = v.data?.is_bind() == 1
            if (activity.mHasBind) {
                // Clears any earlier listener so a card with an ordinary stat leaves bindView
                // without a click action; the stat branches below attach a new one where needed.
                activity.bindView?.setOnClickListener(null)
                activity.mBindGroup?.visibility = View.GONE
                activity.mBindedGroup?.visibility = View.VISIBLE
                activity.mTvWithdrawAccountNum?.text = v.data?.getCard_num()
                // Stat 1 shows the in-review label, routes clicks to the in-review screen and
                // disables the withdraw button.
                if (v.data?.getStat() == 1) {
                    activity.mTvState?.text = AppContextHolder.getString(R.string.in_review)
                    activity.bindView?.setOnClickListener(BankInReviewClickListener(this))
                    activity.mTvState?.visibility = View.VISIBLE
                    activity.mTvWithdraw?.setEnabled(false)
                } else if (v.data?.getStat() == 3 || v.data?.getStat() == -1) {
                    activity.mTvState?.text = AppContextHolder.getString(R.string.review_fail)
                    activity.bindView?.setOnClickListener(AddBankRetryClickListener(this))
                    activity.mTvState?.visibility = View.VISIBLE
                    activity.mTvWithdraw?.setEnabled(false)
                } else {
                    activity.mTvState?.visibility = View.GONE
                    activity.mTvWithdraw?.setEnabled(true)
                }
            } else {
                // The withdraw button's enabled state is not touched for an unbound card;
                // submitting is instead stopped by the mHasBind check.
                activity.mBindGroup?.visibility = View.VISIBLE
                activity.mBindedGroup?.visibility = View.GONE
                activity.bindView?.setOnClickListener(AddBankCardRetryClickListener(this))
            }
        }
    }
}
