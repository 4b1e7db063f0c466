/*
 * Runs WeChat app payments and then confirms each one with the server. doWxPay checks the order,
 * builds a WeChat API from the WX_APP_ID manifest meta-data, stores the order and caller in
 * mPayTaskMap under buz_id, and sends a PayReq. onPayResult finds that entry again through
 * extData. After a successful SDK response, a delayed PayRunnable, checkPayResult and
 * reCheckPayResult poll the payment detail endpoint until the retry count runs out. Callers are
 * held only weakly, so a caller that has been collected receives no result.
 */
package com.wellara.eos.dorrorio.pay

import android.content.Context
import android.content.pm.PackageManager
import app.api.RequestHelper
import app.serviceinfo.AppContextHolder
import vendor.common.base.log.Logger
import com.obronix.common.network.annotation.RequestConfig
import app.pay.callback.PayResultCallback as PayListener
import app.pay.callback.PayCallback
import app.pay.flow.PayResultCallback
import app.pay.flow.PayRunnable
import app.pay.flow.PayParams
import app.pay.flow.PayTokenCallback
import app.util.MainHandlerUtil
import app.util.ToastUtil
import com.wellara.eos.basecomponent.pay.PayTokenModel
import com.wellara.eos.basecomponent.pay.WxPayModel
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.NvwaURLBuilder
import com.obronix.common.network.api.RspNvwaDefault
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Desc 支付封装类
 */
class PayManager {

    /**
     * Kotlin creates this object's single PayManager the first time it is accessed, so every
     * caller of getInstance shares one task map.
     */
    private object InstanceHelper {
        val manager = PayManager()

        fun getInstance(): PayManager {
            return manager
        }
    }

    companion object {
        const val TAG = "EOSPay"

        const val ERROR_CANCEL = -1
        const val ERROR_NO_API = -2
        const val ERROR_NOT_INSTALLED = -3
        const val ERROR_NO_TASK = -4
        const val ERROR_UNAVAILABLE = -5
        const val ERROR_UNKNOWN = -6

        const val STATUS_INIT = 0
        const val STATUS_PENDING = 1
        const val STATUS_PAID_CHECK = 2
        /**
         * Starting retry budget given to the first result check after a successful SDK response;
         * CHECK_DELAY_MS spaces every check.
         */
        const val RETRY_COUNT = 3
        const val STATUS_4 = 4
        const val STATUS_5 = 5
        const val STATUS_6 = 6
        const val STATUS_FAILED = 7
        const val RESULT_SUCCESS = 0
        const val RESULT_FAILED = 1
        const val RESULT_CANCEL = 2
        const val RESULT_PENDING = 3

        const val CHECK_DELAY_MS = 500L

        fun getInstance(): PayManager {
            return InstanceHelper.getInstance()
        }
    }

    // 支付回调
    var mPayTaskMap = HashMap<String, PayParams>()

    fun onPayResult(resp: PayResp) {
        // An extData with no stored task only logs error 4 in getTask, and the response is then
        // ignored.
        getTask(resp.extData)?.also { payTask ->
            val order = payTask.modelWx.order_data!!
            operationLog("onPayResult", order.buz_id)
            // 0 is the SDK's success code, but success still needs server confirmation, so the
            // first check runs 500 ms later carrying 3 retries. Any other code goes straight to
            // onFailure with errStr, or an empty message if errStr is null.
            if (resp.errCode == 0) {
                checkPayResultDelay(payTask.modelWx, payTask.callbackWeakReference, RETRY_COUNT, CHECK_DELAY_MS)
            } else {
                errorLog(resp.errCode, order.buz_id)
                payTask.callbackWeakReference.get()?.onFailure(resp.errCode, resp.errStr ?: "")
            }
        }
    }

    fun doWxPay(model: WxPayModel, callback: PayListener) {
        // Each early exit sends the same literal code to the log and the callback: 1 for an
        // unusable model, 2 for no API, 3 for WeChat not installed (plus a toast). None of these
        // registers a task.
        if (!model.isAvailable()) {
            errorLog(1, "")
            callback.onFailure(1, "")
            return
        }
        val order = model.order_data!!

        val context = AppContextHolder.getAppContext()
        val api = createWxApi(context)
        if (api == null) {
            errorLog(2, order.buz_id)
            callback.onFailure(2, "")
            return
        }
        if (!api.isWXAppInstalled) {
            errorLog(3, order.buz_id)
            callback.onFailure(3, "")
            ToastUtil.show("您还没有安装微信")
            return
        }
        // Stored before sending, so the task can already be found when the response arrives; a
        // repeated buz_id replaces the earlier entry and its callback.
        addTask(order.buz_id, PayParams(model, WeakReference<PayListener>(callback)))
        val req = PayReq()
        req.appId = order.app_id
        req.partnerId = order.partnerid
        req.prepayId = order.prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr = order.noncestr
        req.timeStamp = order.timestamp
        req.sign = order.sign
        // buz_id travels through WeChat and comes back as PayResp.extData, the only key
        // onPayResult uses to find the task.
        req.extData = order.buz_id
        api.sendReq(req)

        operationLog("start wxpay", order.buz_id)
    }

    /**
     * Only NameNotFoundException is caught, and then null is returned, which doWxPay reports as
     * code 2.
     */
    private fun createWxApi(context: Context): IWXAPI? {
        var api: IWXAPI? = null
        try {
            val appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA)
            val appId = appInfo.metaData.getString("WX_APP_ID")
            api = WXAPIFactory.createWXAPI(context, appId, true)
            api.registerApp(appId)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return api
    }

    /**
     * Posting to the main handler delays PayRunnable by delayMillis and runs it on the main
     * thread, with the remaining retry count.
     */
    private fun checkPayResultDelay(wxPayModel: WxPayModel, callbackRef: WeakReference<PayListener>, retryCount: Int, delayMillis: Long) {
        val runnable = PayRunnable(this, wxPayModel, callbackRef, retryCount)
        MainHandlerUtil.getMainHandler().postDelayed(runnable, delayMillis)
    }

    /**
     * Sends a GET with buz_id and order_type as text, and parses the reply as PayResultEntity.
     * PayResultCallback gets the manager, model, weak callback and retryCount and decides what
     * follows.
     */
    fun checkPayResult(wxPayModel: WxPayModel, callbackRef: WeakReference<PayListener>, retryCount: Int) {
        val model = wxPayModel.order_data!!
        val buzId = model.buz_id

        val checkPayResultParam = CheckPayResultParam()
        checkPayResultParam.buz_id = wxPayModel.order_data!!.buz_id
        checkPayResultParam.type = wxPayModel.order_type.toString()
        val postSubscriber = RspNvwaDefault(PayResultEntity::class.java)
        operationLog("checkPayResult | type--->${checkPayResultParam.type}", buzId)
        RequestHelper.get(checkPayResultParam, postSubscriber, 0.toByte()).subscribe(PayResultCallback(this, buzId, callbackRef, wxPayModel, retryCount))
    }

    fun reCheckPayResult(wxPayModel: WxPayModel, callbackRef: WeakReference<PayListener>, retryCount: Int) {
        val model = wxPayModel.order_data
        val buzId = model?.buz_id!!
        operationLog("reCheckPayResult", buzId)
        // Trace: a call with 3 schedules a check carrying 2, and the next calls carry 1 and then
        // 0. A call with 0 logs STATUS_FAILED (7) and reports onFailure(7, "").
        if (retryCount <= 0) {
            errorLog(STATUS_FAILED, buzId)
            callbackRef.get()?.onFailure(STATUS_FAILED, "")
            return
        }
        checkPayResultDelay(wxPayModel, callbackRef, retryCount - 1, CHECK_DELAY_MS)
    }

    private fun addTask(code: String, task: PayParams) {
        mPayTaskMap[code] = task
        operationLog("add callback", code)
    }

    /**
     * Every lookup is logged, and a missing key also logs error 4 before null is returned.
     */
    private fun getTask(code: String): PayParams? {
        operationLog("get callback", code)
        val task = mPayTaskMap[code]
        if (task == null) {
            errorLog(4, code)
        }
        return task
    }

    fun errorLog(errorCode: Int, buzId: String) {
        Logger.error(TAG, "errorCode--->$errorCode | buzId--->$buzId")
    }

    fun operationLog(operation: String, buzId: String) {
        Logger.info(TAG, "operation--->$operation | buzId--->$buzId")
    }

    /**
     * 获取交易token
     */
    fun getPayToken(callback: PayCallback) {
        // Nothing is returned; the token reaches the caller only through PayTokenCallback in
        // doOnNext, which holds just this weak reference.
        val callbackRef = WeakReference(callback)
        val paramEntity = PayTokenParam()
        val postSubscriber = RspNvwaDefault(PayTokenModel::class.java)
        RequestHelper.post(paramEntity, postSubscriber, 0.toByte())
                .doOnNext(PayTokenCallback(callbackRef))
                .subscribe(DefaultSubscriber<RspNvwaDefault<PayTokenModel>>("getMerchantStatusResultEntity"))
    }

    // 检查支付结果参数
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = "EOS_PAYMENT_DETAIL_GET")
    class CheckPayResultParam : NvwaParamEntity() {
        /**
         * Filled with order_type.toString() by checkPayResult.
         */
        var type: String = ""
        /** 业务id */
        var buz_id: String = ""
    }

    /**
     * Adds no fields, so the token request carries only what NvwaParamEntity supplies.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = "EOS_USER_TOKEN_GET")
    private inner class PayTokenParam : NvwaParamEntity()

    /**
     * Type that checkPayResult asks RspNvwaDefault to parse the check reply into.
     */
    class PayResultEntity : BaseModel() {
        /** 支付状态 */
        var status: Int = 0
        /** 价格 */
        var price: String = ""
        /** buz_id */
        var buz_id: String = ""
    }
}
