/*
 * Builds the wallet requests from parameter classes whose RequestConfig.Url annotation names the
 * endpoint and URL builder, with isShop choosing the personal or the shop key. loadWallet runs the
 * header request and one bill page together and pairs them through WalletZipper, while
 * loadWalletBill fetches one page alone. Replies are not returned: each goes to an action object
 * that is given this instance, and the instance owns the three live data fields.
 */
package com.wellara.eos.dorrorio.wallet

import android.arch.lifecycle.MutableLiveData
import app.api.ApiNames
import app.api.RequestHelper
import app.api.Resource
import app.wallet.ui.WalletBillAction
import app.wallet.ui.WalletHeaderAction
import app.wallet.ui.WalletInfoAction
import app.wallet.ui.WalletInfoErrorAction
import app.wallet.ui.WalletZipper
import com.obronix.common.network.annotation.RequestConfig
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.NvwaURLBuilder
import com.obronix.common.network.api.RspNvwaDefault
import com.quavatro.ingkee.network.http.DefaultSubscriber
import rx.Observable

/**
 * 钱包数据：头部（余额、收益）与账单列表。个人钱包与店铺钱包走不同的接口。
 */
class WalletDataSource {

    val TAG = "WalletDataSource"

    val walletInfo = MutableLiveData<WalletEntity>()
    val walletHeader = MutableLiveData<Resource<WalletHeaderEntity>>()
    val walletBill = MutableLiveData<Resource<WalletBillEntity>>()

    /**
     * The header parameter classes carry no fields, so isShop alone decides what is sent.
     */
    private fun headerInternal(uid: String, isShop: Boolean): Observable<RspNvwaDefault<WalletHeaderEntity>> {
        val param: NvwaParamEntity = if (isShop) ShopWalletParam() else AnchorWalletParam()
        return RequestHelper.get(param, RspNvwaDefault(WalletHeaderEntity::class.java), 0.toByte())
    }

    /**
     * Both parameter classes extend BillParam, so the same four paging fields are set whichever
     * endpoint isShop picks.
     */
    private fun billInternal(lastId: Int, pageSize: Int, uid: String, type: Int, isShop: Boolean): Observable<RspNvwaDefault<WalletBillEntity>> {
        val param = if (isShop) ShopBillParam() else UserBillParam()
        param.last_id = lastId
        param.page_size = pageSize
        param.uid = uid
        param.type = type
        return RequestHelper.get(param, RspNvwaDefault(WalletBillEntity::class.java), 0.toByte())
    }

    /**
     * Header and first page together; the combined entity goes to walletInfo.
     */
    fun loadWallet(lastId: Int, pageSize: Int, uid: String, type: Int, isShop: Boolean) {
        // doOnNext hands the header reply to WalletHeaderAction as soon as it arrives, before zip
        // waits for the bill reply. If either request fails, the zipped stream ends in
        // WalletInfoErrorAction and WalletInfoAction is not called.
        headerInternal(uid, isShop).doOnNext(WalletHeaderAction(this))
                .zipWith(billInternal(lastId, pageSize, uid, type, isShop), WalletZipper)
                .subscribe(WalletInfoAction(this), WalletInfoErrorAction(this))
    }

    fun loadWalletBill(lastId: Int, pageSize: Int, uid: String, type: Int, isShop: Boolean) {
        // The page reaches this class only through WalletBillAction. The DefaultSubscriber,
        // labelled with the method name, ends the chain.
        billInternal(lastId, pageSize, uid, type, isShop).doOnNext(WalletBillAction(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<WalletBillEntity>>("loadWalletBill"))
    }

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_USER_ANCHOR_WALLET)
    private class AnchorWalletParam : NvwaParamEntity()

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_MER_GET_WALLET)
    private class ShopWalletParam : NvwaParamEntity()

    /**
     * It is open so that WithdrawDataSource can reuse the same four paging fields under its own
     * shop withdrawal URL.
     */
    open class BillParam : NvwaParamEntity() {
        var last_id: Int = 0
        var page_size: Int = 0
        var uid: String = ""
        var type: Int = 0
    }

    /**
     * It is public because WithdrawDataSource.withdrawHistory also builds it for the personal
     * account.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_USER_WALLET_DETAIL)
    class UserBillParam : BillParam()

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_MER_DETAIL_GET)
    class ShopBillParam : BillParam()
}
