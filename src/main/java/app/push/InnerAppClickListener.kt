/*
 * Handles a tap on the in-app push banner: it opens the message's link through the registered
 * UriNavigator, then closes the banner.
 */
package app.push

import android.content.Context
import com.wellara.eos.basecomponent.push.InnerAppNotificationView
import app.contract.UriNavigator
import app.util.ContextUtils
import vendor.common.base.log.Logger
import service.registry.ServiceRegistry
object InnerAppClickListener : InnerAppNotificationView.ClickListener {
    override fun onNotificationClick(context: Context?, data: EosPushMsgEntity?) {
        // Nothing happens, and the popup is not even hidden, unless isContextAlive accepts the
        // context and both data and link are non-null.
        if (ContextUtils.isContextAlive(context)) {
            val aliveContext = context!!
            data?.apply {
                link?.run {
                    Logger.i(PushManager.TAG, "on innerAppPushView click link:$this")
                    try {
                        ServiceRegistry.getInstance()
                            .get(UriNavigator::class.java)
                            .openUrl(aliveContext, this)
                    } catch (e: Exception) {
                        Logger.e(PushManager.TAG, "link error:${e.message}")
                    } finally {
                        // Runs in finally, so the banner closes whether openUrl succeeded or
                        // threw.
                        InnerAppPushPresenter.hidePopup()
                    }
                }
            }
        }
    }
}
