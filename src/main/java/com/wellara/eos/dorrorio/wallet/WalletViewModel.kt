/*
 * Passes every load, with its arguments unchanged, to the WalletDataSource it owns. Results are
 * read from that source's live data, not returned.
 */
package com.wellara.eos.dorrorio.wallet

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel

class WalletViewModel : BaseViewModel() {

    /**
     * It is created with the view model, so its live data lives as long as the view model does.
     */
    val walletDataSource = WalletDataSource()

    /**
     * 钱包头部与第一页账单
     */
    fun loadWallet(lastId: Int, pageSize: Int, uid: String, type: Int, isShop: Boolean) {
        walletDataSource.loadWallet(lastId, pageSize, uid, type, isShop)
    }

    /**
     * 下一页账单
     */
    fun loadWalletBill(lastId: Int, pageSize: Int, uid: String, type: Int, isShop: Boolean) {
        walletDataSource.loadWalletBill(lastId, pageSize, uid, type, isShop)
    }
}
