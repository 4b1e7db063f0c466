package app.pay.flow

import app.main.core.base.pay.PayTokenListener
import com.wellara.eos.basecomponent.pay.PayTokenModel
import com.obronix.common.network.api.RspNvwaDefault
import o.d.b_2
import java.lang.ref.WeakReference

class PayTokenCallback<T>(
    private val callbackRef: WeakReference<PayTokenListener>
) : b_2<RspNvwaDefault<PayTokenModel>> {

    /**
     * A missing response or token becomes failure code 0 with an empty message; a collected
     * listener gets nothing.
     */
    override fun call(rnd: RspNvwaDefault<PayTokenModel>?) {
        if (rnd == null || rnd.resultEntity == null) {
            callbackRef.get()?.onFailure(0, "")
            return
        }
        callbackRef.get()?.onTokenReceived(rnd.resultEntity!!)
    }
}
