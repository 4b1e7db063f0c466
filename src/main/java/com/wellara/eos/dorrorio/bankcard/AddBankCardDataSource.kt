/*
 * Talks to the withdrawal bank endpoints and puts each answer into one of three LiveData holders.
 * Two GET requests share BankListParam, which bankListParam builds from a name and a type; they
 * differ only in how the response is handled. Binding a card is a POST of AddBankParam. The
 * bank-list and bind answers go to handlers given this data source, while the branch query sets
 * bankFullName itself.
 */
package com.wellara.eos.dorrorio.bankcard

import android.arch.lifecycle.MutableLiveData
import app.api.ApiNames
import app.api.RequestHelper
import app.api.Resource
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.annotation.RequestConfig
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.NvwaURLBuilder
import com.obronix.common.network.api.RspNvwaDefault
import com.quavatro.ingkee.network.http.DefaultSubscriber
import pay.input.BankListResponseHandler
import pay.input.BindResponseHandler
import rx.functions.Action1

/**
 * 银行卡绑定数据：银行列表、开户行全称校验与绑定结果。
 */
class AddBankCardDataSource {

    /**
     * bankFullName is the only holder this class writes; the other two are public on the instance
     * that the handlers receive.
     */
    val bankListResult = MutableLiveData<Resource<BankInfoList?>>()
    val bankFullName = MutableLiveData<Resource<BankInfoList?>>()
    val bindResult = MutableLiveData<Resource<BaseModel>>()

    private fun bankListParam(name: String, type: Int): BankListParam {
        val param = BankListParam()
        param.name = name
        param.type = type
        return param
    }

    /**
     * type 0 asks for every bank name.
     */
    fun requestBankList(name: String, type: Int) {
        RequestHelper.get(bankListParam(name, type), RspNvwaDefault(BankInfoList::class.java), 0.toByte())
                .doOnNext(BankListResponseHandler(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<BankInfoList?>>("requestBankList"))
    }

    /**
     * type 1 asks for the branches whose full name matches name.
     */
    fun querySubBank(name: String, type: Int) {
        // Same request as requestBankList; only the handling of the response differs.
        RequestHelper.get(bankListParam(name, type), RspNvwaDefault(BankInfoList::class.java), 0.toByte())
                .doOnNext(Action1 { rsp ->
                    if (rsp?.resultEntity != null) {
                        // A null response or null entity becomes an error Resource with the
                        // message data=null, so every response that reaches doOnNext sets a value.
                        bankFullName.value = Resource.success(rsp.resultEntity)
                    } else {
                        bankFullName.value = Resource.error("data=null", null)
                    }
                })
                .subscribe(DefaultSubscriber<RspNvwaDefault<BankInfoList?>>("querySubBank"))
    }

    /**
     * type 1 is the shop account, 2 the personal one.
     */
    fun addBankCard(cardNum: String, bankName: String, province: String?, city: String?, district: String?,
                    fullName: String, subBankCode: String, type: Int) {
        // Province, city and district may be null; the other fields are sent as given.
        val param = AddBankParam()
        param.card_num = cardNum
        param.bank_name = bankName
        param.province = province
        param.city = city
        param.district = district
        param.full_name = fullName
        param.sub_bank_code = subBankCode
        // The account type is sent as card_type.
        param.card_type = type
        RequestHelper.post(param, RspNvwaDefault(BaseModel::class.java), 0.toByte())
                .doOnNext(BindResponseHandler(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<BaseModel>>("addBankCard"))
    }

    /**
     * The URL key in each annotation picks the endpoint that the parameter class is sent to.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_RESOURCE_WITHDRAW_BANK_LIST)
    private class BankListParam : NvwaParamEntity() {
        var name: String = ""
        var type: Int = 0
    }

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_ADD_WITHDRAW_BANK_INFO)
    private class AddBankParam : NvwaParamEntity() {
        var card_num: String = ""
        var bank_name: String = ""
        var province: String? = null
        var city: String? = null
        var district: String? = null
        var full_name: String = ""
        var sub_bank_code: String = ""
        var card_type: Int = 0
    }
}
