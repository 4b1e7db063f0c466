/*
 * When the banner's countdown finishes, logs that and closes the popup through hidePopup.
 */
package app.push

import com.wellara.eos.basecomponent.push.InnerAppNotificationView
import vendor.common.base.log.Logger
internal object InnerAppCountDownListener : InnerAppNotificationView.CountDownListener {
    override fun onFinish() {
        Logger.i(PushManager.TAG, "OnCountDownFinish")
        InnerAppPushPresenter.hidePopup()
    }
}
