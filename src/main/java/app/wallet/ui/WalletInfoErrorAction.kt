/*
 * Rx error callback that only logs the failure message under the data source's tag and changes no
 * state.
 */
package app.wallet.ui

import vendor.common.base.log.Logger
import com.wellara.eos.dorrorio.wallet.WalletDataSource
import rx.functions.Action1

class WalletInfoErrorAction(private val dataSource: WalletDataSource) : Action1<Throwable> {
    override fun call(t: Throwable) {
        Logger.error(dataSource.TAG, "fetch wallet info error:" + t.message)
    }
}
