/*
 * Lifecycle observer that records the most recently resumed activity in GlobalJumpManager and
 * ignores every other lifecycle event.
 */
package app.push

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class CurrentActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Held weakly so the activity can still be garbage-collected. It is never cleared on pause
        // or destroy, so getCurrActivity must also check isFinishing.
        GlobalJumpManager.currActivity = WeakReference<Activity>(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

}
