/*
 * Rx callback that turns a wallet-header response into a success or error Resource on the data
 * source's walletHeader.
 */
package app.wallet.ui

import app.api.Resource
import com.wellara.eos.dorrorio.wallet.WalletDataSource
import com.wellara.eos.dorrorio.wallet.WalletHeaderEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

// 获取钱包余额信息
class WalletHeaderAction(private val dataSource: WalletDataSource) : Action1<RspNvwaDefault<WalletHeaderEntity>> {
    override fun call(t: RspNvwaDefault<WalletHeaderEntity>?) {
        // A missing response and a missing entity both give an error with message data=null and no
        // data.
        if (t != null
                && t.resultEntity != null) {
            dataSource.walletHeader.value = Resource.success(t.resultEntity!!)
        } else {
            dataSource.walletHeader.value = Resource.error("data=null", null)
        }
    }
}
