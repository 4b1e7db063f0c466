/*
 * Bundles a WxPayModel with a weakly held result listener, passed together as one value.
 */
package app.pay.flow

import app.pay.callback.PayResultCallback as PayListener
import com.wellara.eos.basecomponent.pay.WxPayModel
import java.lang.ref.WeakReference

class PayParams(
    val modelWx: WxPayModel,
    val callbackWeakReference: WeakReference<PayListener>
)
