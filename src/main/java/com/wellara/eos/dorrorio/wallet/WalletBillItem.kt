package com.wellara.eos.dorrorio.wallet

/**
 * 账单明细
 * order_type 3 and 5 are withdrawals; status: 0 申请中 1 已打款 2 提现成功 3 提现失败
 */
class WalletBillItem : WalletItem() {
    var title: String? = null
    var desc: String? = null
    var amount: Float? = null
    var order_type: Int = 0
    var status: Int = 0
    var fail_reason: String = ""
}
