/*
 * A startup listener that only logs each app lifecycle callback under the IKFramework tag,
 * together with the component involved; the time arguments are not logged.
 */
package app.config

import android.util.Log
import vendor.common.base.log.Logger
import com.wellara.core.component.Component
import framework.startup.StartupListener

class AppStartupLogger : StartupListener {

    override fun beforeAppOnCreate(component: Component?, time: Long) {
        Log.i(TAG, "beforeAppOnCreate component:$component")

    }

    override fun afterAppOnCreate(component: Component?, time: Long) {
        Log.i(TAG, "afterAppOnCreate component:$component")
    }

    override fun installSuccess() {
        Log.i(TAG, "installSuccess")

    }

    override fun attachBaseContext(component: Component?, time: Long) {
        // This callback logs through the project Logger at error level, rather than through
        // android Log at info level.
        Logger.e(TAG,"attachBaseContext $component")
    }

    companion object {
        private const val TAG = "IKFramework"
    }

}
