/*
 * Wraps PayManager.checkPayResult, with a fixed model, weak listener and pay type, as a Runnable
 * so the check can be deferred or posted.
 */
package app.pay.flow

import app.pay.callback.PayResultCallback as PayListener
import com.wellara.eos.basecomponent.pay.WxPayModel
import com.wellara.eos.dorrorio.pay.PayManager
import java.lang.ref.WeakReference

class PayRunnable(
    private val payManager: PayManager,
    private val wxPayModel: WxPayModel,
    private val callbackRef: WeakReference<PayListener>,
    private val payType: Int
) : Runnable {

    override fun run() {
        payManager.checkPayResult(wxPayModel, callbackRef, payType)
    }
}
