/*
 * When the banner view reports that it has disappeared, logs that and releases the popup through
 * hidePopup.
 */
package app.push

import com.wellara.eos.basecomponent.push.InnerAppNotificationView
import vendor.common.base.log.Logger
internal object InnerAppDismissListener : InnerAppNotificationView.DisappearListener {
    override fun onDisappear() {
        Logger.i(PushManager.TAG, "OnDisappear")
        InnerAppPushPresenter.hidePopup()
    }
}
