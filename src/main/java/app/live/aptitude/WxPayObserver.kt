/*
 * Reacts to Wx pay data from the view model. An ERROR status shows the resource message, or a
 * fixed fallback when that message is empty. Every other status counts as ready and starts payment
 * through PaymentHandler with a new PayResultCallback, which passes the outcome on to the
 * fragment.
 */
package app.live.aptitude

import android.arch.lifecycle.Observer
import android.text.TextUtils
import app.api.Resource
import app.contract.PaymentHandler
import app.util.ToastUtil
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.basecomponent.pay.WxPayModel
import service.registry.ServiceRegistry

class WxPayObserver(val fragment: AptitudeViewModelFragment)
    : Observer<Resource<WxPayModel>> {
    // PaymentHandler holds the pay callback weakly: the observer keeps the latest one.
    private var payCallback: PayResultCallback? = null

    override fun onChanged(resource: Resource<WxPayModel>?) {
        resource?:throw NullPointerException()
        if (resource.status == Status.ERROR) {
            var message: String? = resource.message
            if (TextUtils.isEmpty(message)) {
                message = "获取支付数据失败"
            }
            ToastUtil.show(message)
        } else {
            val paymentHandler = ServiceRegistry.getInstance().get(PaymentHandler::class.java)
            // The data must be non-null here; otherwise a NullPointerException is thrown before
            // payment starts.
            paymentHandler.startWxPay(resource.data?:throw NullPointerException(),
                PayResultCallback(this).also { payCallback = it })
        }
    }
}
