/*
 * Passes each withdrawal request straight to the WithdrawDataSource it owns. Results are read from
 * that public field, as the history screen does by observing walletBill.
 */
package com.wellara.eos.dorrorio.withdraw

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel
import com.wellara.eos.basecomponent.pay.PayTokenModel

class WithdrawViewModel : BaseViewModel() {


    /**
     * Created once per view model, so every call and observer share the same source.
     */
    val withdrawDataSource  = WithdrawDataSource()

    /**
     * 获取提现额度
     */
    fun getWithdrawAmount(uid: Long?, isShop: Boolean) {
        withdrawDataSource.getWithdrawAmount(uid,isShop)
    }

    /**
     * 收益提现接口
     */
    fun applyWithdraw(coinNum: Int, uid: Long?, payTokenModel: PayTokenModel, isShop: Boolean, type: String) {
        withdrawDataSource.applyWithdraw(coinNum, uid, payTokenModel, isShop, type)
    }

    /**
     * lastId and pageSize mark where the page starts and how many records it holds.
     */
    fun withdrawHistory(lastId: Int,pageSize :Int, uid: Long?,shopId:String,type : Int, isShop: Boolean) {
        withdrawDataSource.withdrawHistory(lastId, pageSize, uid, shopId, type, isShop)
    }

    fun getBankCardInfo(uid: Long?, cardType: Int?) {
        withdrawDataSource.getBankCardInfo(uid, cardType)
    }
}
