/*
 * Declares payment operations: starting a Wx pay order that reports through a result callback,
 * delivering pay results to a callback, and toggling Wx pay debug mode.
 */
package app.contract

import android.content.Context
import app.pay.callback.PayCallback
import app.pay.callback.PayResultCallback
import com.wellara.eos.basecomponent.pay.WxPayModel

/**
 * PaymentHandler - 支付处理接口
 */
interface PaymentHandler {
    fun startWxPay(wxPayModel: WxPayModel, callback: PayResultCallback)
    fun handlePayResult(callback: PayCallback)
    fun setWxPayDebug(context: Context, debug: Boolean)
}
