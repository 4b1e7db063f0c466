package com.wellara.eos.dorrorio.wallet

/**
 * The wallet header and the first page of bills, loaded together.
 */
class WalletEntity {
    var header: WalletHeaderEntity? = null
    var bill: WalletBillEntity? = null
}
