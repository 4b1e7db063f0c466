/*
 * Sends the four withdrawal requests, each built from its own parameter class whose annotation
 * names the endpoint and URL builder. Three are GETs whose reply is handed through doOnNext to an
 * action object that receives this instance. The withdrawal application is a POST whose success
 * and error go to WithdrawResultAction and WithdrawErrorAction. withdrawHistory reuses the
 * wallet's bill parameters and WalletBillEntity, so withdrawal records come back in the same paged
 * shape as wallet bills.
 */
package com.wellara.eos.dorrorio.withdraw

import android.arch.lifecycle.MutableLiveData
import app.api.ApiNames
import app.api.RequestHelper
import app.api.Resource
import app.withdraw.ui.BankCardInfoAction
import app.withdraw.ui.WalletBillAction
import app.withdraw.ui.WithdrawAmountAction
import app.withdraw.ui.WithdrawErrorAction
import app.withdraw.ui.WithdrawResultAction
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.annotation.RequestConfig
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.NvwaURLBuilder
import com.obronix.common.network.api.RspNvwaDefault
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.wellara.eos.basecomponent.pay.PayTokenModel
import com.wellara.eos.basecomponent.pay.PayURLBuilder
import com.wellara.eos.dorrorio.bankcard.BankCardInfo
import com.wellara.eos.dorrorio.wallet.WalletBillEntity
import com.wellara.eos.dorrorio.wallet.WalletDataSource

/**
 * 提现数据：额度、银行卡、提现申请与提现记录。Results arrive through the live data below.
 */
class WithdrawDataSource {

    val withdrawAmount = MutableLiveData<Resource<WithdrawAmountEntity>>()
    val bankCardInfo = MutableLiveData<Resource<BankCardInfo>>()
    val withdrawResult = MutableLiveData<Resource<Boolean>>()
    val walletBill = MutableLiveData<Resource<WalletBillEntity>>()

    /**
     * uid may be null and is put on the request as given. is_shop chooses which account's quota is
     * asked for.
     */
    fun getWithdrawAmount(uid: Long?, isShop: Boolean) {
        val param = WithdrawAmountParam()
        param.uid = uid
        param.is_shop = isShop
        RequestHelper.get(param, RspNvwaDefault(WithdrawAmountEntity::class.java), 0.toByte())
                .doOnNext(WithdrawAmountAction(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<WithdrawAmountEntity>>("getWithdrawAmount"))
    }

    /**
     * coinNum is in cents. The pay token goes into the url through PayURLBuilder.
     */
    fun applyWithdraw(coinNum: Int, uid: Long?, payTokenModel: PayTokenModel, isShop: Boolean, type: String) {
        // The three token fields are copied from the same PayTokenModel. With the cents unit noted
        // above, coinNum 1000 asks for 10.00 yuan.
        val param = ApplyWithdrawParam()
        param.coin_num = coinNum
        param.uid = uid
        param.is_shop = isShop
        param.type = type
        param.token = payTokenModel.token
        param.nonce_str = payTokenModel.nonce_str
        param.token_time_stamp = payTokenModel.token_time_stamp
        // There is no doOnNext here. The whole reply goes to WithdrawResultAction and any failure
        // to WithdrawErrorAction, both given this instance.
        RequestHelper.post(param, RspNvwaDefault(BaseModel::class.java), 0.toByte())
                .subscribe(WithdrawResultAction(this), WithdrawErrorAction(this))
    }

    /**
     * Uses the bill list of the personal or the shop account; type 2 asks for withdrawals only.
     */
    fun withdrawHistory(lastId: Int, pageSize: Int, uid: Long?, shopId: String, type: Int, isShop: Boolean) {
        // Both branches are BillParam subclasses, so the fields set below exist on either. isShop
        // picks the shop withdrawal list or the personal bill list.
        val param = if (isShop) ShopWithdrawListParam() else WalletDataSource.UserBillParam()
        param.last_id = lastId
        param.page_size = pageSize
        // BillParam.uid is a non-null String, so a null uid becomes an empty string, while 123
        // becomes "123".
        param.uid = uid?.toString() ?: ""
        param.type = type
        RequestHelper.get(param, RspNvwaDefault(WalletBillEntity::class.java), 0.toByte())
                .doOnNext(WalletBillAction(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<WalletBillEntity>>("withdrawHistory"))
    }

    /**
     * cardType 1 is the shop account, 2 the personal one.
     */
    fun getBankCardInfo(uid: Long?, cardType: Int?) {
        val param = BankCardInfoParam()
        param.uid = uid
        param.card_type = cardType
        // The reply is parsed into BankCardInfo and passed to BankCardInfoAction before
        // DefaultSubscriber ends the chain.
        RequestHelper.get(param, RspNvwaDefault(BankCardInfo::class.java), 0.toByte())
                .doOnNext(BankCardInfoAction(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<BankCardInfo>>("getBankCardInfo"))
    }

    /**
     * This request chooses the account with the is_shop boolean, whereas the bank card request
     * uses card_type.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_ANCHOR_WITHDRAW_AMOUNT)
    private class WithdrawAmountParam : NvwaParamEntity() {
        var uid: Long? = null
        var is_shop: Boolean = false
    }

    /**
     * Only this parameter class uses PayURLBuilder rather than NvwaURLBuilder. coin_num is an Int,
     * so amounts are whole cents.
     */
    @RequestConfig.Url(builder = PayURLBuilder::class, urlKey = ApiNames.EOS_ANCHOR_APPLY_WITHDRAW)
    private class ApplyWithdrawParam : NvwaParamEntity() {
        var coin_num: Int = 0
        var uid: Long? = null
        var is_shop: Boolean = false
        var type: String = ""
        var token: String? = ""
        var nonce_str: String? = ""
        var token_time_stamp: String? = ""
    }

    /**
     * Reuses BillParam's four paging fields under the shop withdrawal list URL.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_MER_WITHDRAW_LIST)
    private class ShopWithdrawListParam : WalletDataSource.BillParam()

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_WITHDRAW_BANK_INFO)
    private class BankCardInfoParam : NvwaParamEntity() {
        var uid: Long? = null
        var card_type: Int? = null
    }
}
