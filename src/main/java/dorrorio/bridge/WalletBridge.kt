/*
 * Implements PaymentHandler by forwarding each call either to the shared PayManager instance or to
 * WalletActivity. It keeps no state of its own, so results reach callers only through the
 * callbacks they pass in.
 */
package dorrorio.bridge

import android.content.Context
import app.contract.PaymentHandler
import app.pay.callback.PayCallback
import app.pay.callback.PayResultCallback
import com.wellara.eos.basecomponent.pay.WxPayModel
import com.wellara.eos.dorrorio.pay.PayManager
import com.wellara.eos.dorrorio.wallet.WalletActivity

class WalletBridge: PaymentHandler {

    override fun setWxPayDebug(context: Context, isDebug: Boolean) {
        // The debug flag is passed to WalletActivity.start rather than stored, so setting debug
        // mode opens that screen.
        WalletActivity.start(context, isDebug)
    }

    override fun startWxPay(model: WxPayModel, callback: PayResultCallback) {
        PayManager.getInstance().doWxPay(model, callback)
    }

    override fun handlePayResult(paycallback: PayCallback) {
        PayManager.getInstance().getPayToken(paycallback)
    }

}
