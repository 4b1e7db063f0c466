/*
 * Holds the wallet header figures, each null when the reply omits it. As a WalletItem, it can
 * stand as a row of the list.
 */
package com.wellara.eos.dorrorio.wallet

/**
 * 钱包头部：余额、收益与今日订单数据
 */
class WalletHeaderEntity : WalletItem() {
    var current_balance: Float? = null
    var day_income: Float? = null
    var total_income: Float? = null
    var day_order_num: Int? = null
    var day_commission_total: Float? = null
    var day_order_detail: Float? = null

    /**
     * Only the balance and the two incomes are printed. The daily order fields are left out.
     */
    override fun toString(): String {
        return "current_balance=$current_balance, day_income=$day_income, total_income=$total_income"
    }
}
