/*
 * Ends the payment flow. Success calls the fragment's successCallback through the observer;
 * failure only shows a toast and ignores the code and message.
 */
package app.live.aptitude

import app.pay.callback.PayResultCallback as PayStatusCallback
import app.util.ToastUtil
class PayResultCallback(val observer: WxPayObserver) : PayStatusCallback {

    override fun onSuccess() {
        observer.fragment.successCallback?.invoke()
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
        ToastUtil.show("支付失败")
    }
}
