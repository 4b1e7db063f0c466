/*
 * Rx callback that publishes a wallet-bill response into the data source's walletBill holder:
 * success when the response carries an entity, error otherwise.
 */
package app.wallet.ui

import app.api.Resource
import com.wellara.eos.dorrorio.wallet.WalletBillEntity
import com.wellara.eos.dorrorio.wallet.WalletDataSource
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1

class WalletBillAction(private val dataSource: WalletDataSource) : Action1<RspNvwaDefault<WalletBillEntity>> {
    override fun call(walletBillRnd: RspNvwaDefault<WalletBillEntity>?) {
        // A null response and a null entity are handled alike and both yield the data=null error.
        if (walletBillRnd != null
                && walletBillRnd.resultEntity != null) {
            dataSource.walletBill.value = Resource.success(walletBillRnd.resultEntity!!)
        } else {
            dataSource.walletBill.value = Resource.error("data=null", null)
        }
    }
}
