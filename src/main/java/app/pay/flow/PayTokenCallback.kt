/*
 * Forwards a pay-token response to a weakly held listener. A null response or null entity becomes
 * onFailure with code 0 and an empty message; otherwise the token model goes to onTokenReceived.
 */
package app.pay.flow

import app.pay.callback.PayCallback as PayTokenListener
import com.wellara.eos.basecomponent.pay.PayTokenModel
import com.obronix.common.network.api.RspNvwaDefault
import rx.functions.Action1
import java.lang.ref.WeakReference

class PayTokenCallback(
    private val callbackRef: WeakReference<PayTokenListener>
) : Action1<RspNvwaDefault<PayTokenModel>> {

    override fun call(rnd: RspNvwaDefault<PayTokenModel>?) {
        if (rnd == null || rnd.resultEntity == null) {
            callbackRef.get()?.onFailure(0, "")
            return
        }
        callbackRef.get()?.onTokenReceived(rnd.resultEntity!!)
    }
}
