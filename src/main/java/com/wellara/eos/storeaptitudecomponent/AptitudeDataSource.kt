package com.wellara.eos.storeaptitudecomponent

import android.arch.lifecycle.MutableLiveData
import app.api.ApiNames
import app.api.RequestHelper
import app.store.AptitudeDataSourceCallback
import com.obronix.common.network.annotation.RequestConfig
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.NvwaURLBuilder
import com.obronix.common.network.api.RspNvwaDefault
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.network.http.DefaultSubscriber

/**
 * 店铺入驻状态。sellerStatus holds the merchant statuses the server reports; the state* values are
 * the pages AptitudeStateFragment shows.
 */
class AptitudeDataSource {

    private val aptitudeLiveData = MutableLiveData<AptitudeModel>()

    fun getAptitudeLiveData(): MutableLiveData<AptitudeModel> {
        return aptitudeLiveData
    }

    /**
     * Asks the merchant status again; the answer is posted to getAptitudeLiveData.
     */
    fun refresh() {
        RequestHelper.get(StatusParam(), RspNvwaDefault(AptitudeModel::class.java), 0.toByte())
                .doOnNext(AptitudeDataSourceCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<AptitudeModel>>("refreshAptitude"))
    }

    class AptitudeModel : ProguardKeep {
        var status: Int? = null
        var url: String? = null
    }

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = ApiNames.EOS_MERCHANT_STATUS)
    private class StatusParam : NvwaParamEntity()

    /**
     * 商家状态: 0 未申请, 1 审核中, 2 审核通过待缴保证金, 3 审核未通过, 4 入驻成功（带二维码 url）
     */
    object sellerStatus {
        const val pendingStatus = 0
        const val reviewingStatus = 1
        const val payStatus = 2
        const val failedStatus = 3
        const val statusWithUrl = 4
    }

    /**
     * The state page's button position that saves the QR code.
     */
    object ItemPosition {
        @JvmStatic
        fun storageItem(): Int = stateSuccess
    }

    companion object {
        const val stateWait = 1
        const val stateFailed = 2
        const val stateSuccess = 3
        const val statePaySuccess = 4
    }
}
