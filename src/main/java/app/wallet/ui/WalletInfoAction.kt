/*
 * Rx success callback that stores the fetched wallet entity in the data source. It then logs the
 * header, or logs an error when the header is missing.
 */
package app.wallet.ui

import vendor.common.base.log.Logger
import com.wellara.eos.dorrorio.wallet.WalletDataSource
import com.wellara.eos.dorrorio.wallet.WalletEntity
import rx.functions.Action1

class WalletInfoAction(private val dataSource: WalletDataSource) : Action1<WalletEntity> {
    override fun call(walletEntity: WalletEntity) {
        // The entity is stored even without a header, so observers still receive it.
        dataSource.walletInfo.value = walletEntity

        if (walletEntity.header != null) {
            Logger.info(dataSource.TAG, "wallet info:" + walletEntity.header)
        } else {
            Logger.error(dataSource.TAG, "fetch wallet info null")
        }
    }
}
