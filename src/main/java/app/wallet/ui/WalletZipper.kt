/*
 * Combines a header response and a bill response into one WalletEntity as an Rx zip function. A
 * null response or entity leaves that field null, which WalletEntityObserver checks.
 */
package app.wallet.ui

import com.wellara.eos.dorrorio.wallet.WalletBillEntity
import com.wellara.eos.dorrorio.wallet.WalletEntity
import com.wellara.eos.dorrorio.wallet.WalletHeaderEntity
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Func2

object WalletZipper : Func2<RspNvwaDefault<WalletHeaderEntity>, RspNvwaDefault<WalletBillEntity>
        , WalletEntity> {
        override fun call(t1: RspNvwaDefault<WalletHeaderEntity>?, t2: RspNvwaDefault<WalletBillEntity>?): WalletEntity {
            val wallet = WalletEntity()
            wallet.header = t1?.resultEntity
            wallet.bill = t2?.resultEntity
            return wallet
    }
}
