/*
 * Wraps a wallet bill response in a Resource and posts it on the data source's walletBill
 * LiveData.
 */
package app.withdraw.ui

import app.api.Resource
import com.wellara.eos.dorrorio.wallet.WalletBillEntity
import com.wellara.eos.dorrorio.withdraw.WithdrawDataSource
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class WalletBillAction(val dataSource: WithdrawDataSource) : Action1<RspNvwaDefault<WalletBillEntity>> {
    override fun call(t: RspNvwaDefault<WalletBillEntity>?) {
        // A null response or null entity becomes an error Resource with message "data=null" and no
        // data, so a reader checking data sees null.
        if (t == null || t.resultEntity == null) {
            dataSource.walletBill.value = Resource.error("data=null", null)
        } else {
            dataSource.walletBill.value = Resource.success(t.resultEntity!!)
        }
    }
}
