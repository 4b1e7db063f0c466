/*
 * Callback that delivers a PayTokenModel on success, or an integer code and a message on failure.
 */
package app.pay.callback

import com.wellara.eos.basecomponent.pay.PayTokenModel

interface PayCallback {
    fun onTokenReceived(token: PayTokenModel)
    fun onFailure(code: Int, msg: String)
}
