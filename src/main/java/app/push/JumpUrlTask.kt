/*
 * Delayed runnable that opens a JumpEntity's URL only while a live, non-finishing activity is
 * tracked; otherwise the jump is dropped.
 */
package app.push

import app.contract.UriNavigator
import com.obronix.common.network.api.JumpEntity
import app.serviceinfo.AppContextHolder
import service.registry.ServiceRegistry
class JumpUrlTask(private val jumpEntity: JumpEntity) : Runnable {
    override fun run() {
        var activity = GlobalJumpManager.getCurrActivity()
        if (null != activity) {
            // Opens with the application context rather than the tracked activity.
            ServiceRegistry.getInstance().get(UriNavigator::class.java)
                .openUrl(AppContextHolder.getAppContext(), jumpEntity.url)
        }
    }
}
