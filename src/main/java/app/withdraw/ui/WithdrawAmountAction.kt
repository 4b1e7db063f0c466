/*
 * Wraps a withdraw-amount response in a Resource and posts it on the data source's withdrawAmount
 * LiveData, the type WithdrawAmountObserver consumes.
 */
package app.withdraw.ui

import app.api.Resource
import com.wellara.eos.dorrorio.withdraw.WithdrawAmountEntity
import com.wellara.eos.dorrorio.withdraw.WithdrawDataSource
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class WithdrawAmountAction(val dataSource: WithdrawDataSource) : Action1<RspNvwaDefault<WithdrawAmountEntity>> {
    override fun call(t: RspNvwaDefault<WithdrawAmountEntity>?) {
        // A null response or null entity posts an error Resource with no data, which an observer
        // checking data treats as no update.
        if (t == null || t.resultEntity == null) {
            dataSource.withdrawAmount.value = Resource.error("data=null", null)
        } else {
            dataSource.withdrawAmount.value = Resource.success(t.resultEntity!!)
        }
    }
}
