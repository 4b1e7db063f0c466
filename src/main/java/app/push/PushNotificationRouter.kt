/*
 * Opens the link from a text push message. If ActivityTracker finds a routed activity, the link
 * goes straight to UriNavigator. Otherwise it starts a new task holding the BasePageService page,
 * with EosPushRouterActivity on top receiving the link as the "link" extra.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.util.Log
import app.contract.BasePageService
import app.contract.UriNavigator
import app.util.ActivityTracker
import com.wellara.eos.basecomponent.push.EosPushRouterActivity
import service.registry.ServiceRegistry
internal object PushNotificationRouter {

    fun routeNotification(context: Context?, i: Int, s: String?) {
        Log.d(PushManager.TAG, "channelType:$i---onNotification:$s")
        // A null message does nothing.
        s?.apply {
            try {
                val currActivity = ActivityTracker.findRoutedActivity()
                if (null != currActivity) {
                    ServiceRegistry.getInstance()
                        .get(UriNavigator::class.java)
                        .openUrl(context, this)
                } else {
                    var pageService =
                        ServiceRegistry.getInstance().get(BasePageService::class.java)
                    val intent =
                        Intent(context, Class.forName(pageService.getPageClassName()))//底层页面
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val jumpIntent =
                        Intent(context, EosPushRouterActivity::class.java)//在底层页面之上打开链接
                    jumpIntent.putExtra("link", s)
                    // startActivities stacks the intents in array order, so the base page sits
                    // below and the router activity is shown. A null context skips the launch.
                    context?.startActivities(arrayOf(intent,jumpIntent))
                }
            } catch (e: Exception) {
                Log.e(PushManager.TAG, "link error:${e.message}")
            }
        }
    }
}
