/*
 * Receives a Boolean result; when true it uploads the location, and in both cases calls
 * jumpHomePage on the splash activity.
 */
package app.splash

import com.wellara.eos.basecomponent.location.QMapLocation
import com.wellara.eos.splash.SplashActivity
import rx.functions.Action1

class PermissionResultAction(private val activity: SplashActivity) : Action1<Boolean> {
    override fun call(granted: Boolean) {
        if (granted) {
            QMapLocation.uploadLocation()
        }
        activity.jumpHomePage()
    }
}
