/*
 * Turns a bank-card-info response into a Resource and posts it on the data source's bankCardInfo
 * LiveData.
 */
package app.withdraw.ui

import app.api.Resource
import com.wellara.eos.dorrorio.bankcard.BankCardInfo
import com.wellara.eos.dorrorio.withdraw.WithdrawDataSource
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class BankCardInfoAction(val dataSource: WithdrawDataSource) : Action1<RspNvwaDefault<BankCardInfo>> {
    override fun call(t: RspNvwaDefault<BankCardInfo>?) {
        // A missing response and a missing entity both become an error Resource with message
        // "data=null" and no data, so a reader checking data sees null.
        if (t == null || t.resultEntity == null) {
            dataSource.bankCardInfo.value = Resource.error("data=null", null)
        } else {
            dataSource.bankCardInfo.value = Resource.success(t.resultEntity!!)
        }
    }
}
