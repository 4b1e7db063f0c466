/*
 * Handles a pay-result response as an Action1. A missing response or missing entity is logged and
 * reported as failure code 6; otherwise the entity's status chooses between re-checking, success
 * and failure code 5. Every listener call goes through the weak reference, so nothing is reported
 * once the listener has been collected.
 */
package app.pay.flow

import app.pay.callback.PayResultCallback as PayListener
import com.wellara.eos.basecomponent.pay.WxPayModel
import com.wellara.eos.dorrorio.pay.PayManager
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1
import java.lang.ref.WeakReference

class PayResultCallback(
    private val payManager: PayManager,
    private val orderId: String,
    private val callbackRef: WeakReference<PayListener>,
    private val wxPayModel: WxPayModel,
    private val payType: Int
) : Action1<RspNvwaDefault<PayManager.PayResultEntity>> {

    override fun call(rnd: RspNvwaDefault<PayManager.PayResultEntity>?) {
        if (rnd == null || rnd.resultEntity == null) {
            payManager.errorLog(6, orderId)
            callbackRef.get()?.onFailure(6, "")
            return
        }
        // 1: query the result again, 2: paid, anything else: failed
        when (rnd.resultEntity!!.status) {
            1 -> {
                // Hands the same model, listener reference and pay type back to PayManager for
                // another check.
                payManager.reCheckPayResult(wxPayModel, callbackRef, payType)
            }
            2 -> {
                payManager.operationLog("pay success", orderId)
                callbackRef.get()?.onSuccess()
            }
            else -> {
                payManager.errorLog(5, orderId)
                callbackRef.get()?.onFailure(5, "")
            }
        }
    }
}
