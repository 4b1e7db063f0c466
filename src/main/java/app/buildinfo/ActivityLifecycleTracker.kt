package app.buildinfo

import android.app.Activity
import app.util.ActivityTracker
import app.sdk.stats.collect.track.util.ActivityLifecycleAdapter

/**
 * Keeps ActivityTracker's current activity in step with resume and destroy events.
 */
class ActivityLifecycleTracker : ActivityLifecycleAdapter() {

    override fun onActivityResumed(activity: Activity?) {
        ActivityTracker.setCurrentActivity(activity)
    }

    /**
     * Only the current activity is removed, so destroying a background activity leaves the tracked
     * one in place.
     */
    override fun onActivityDestroyed(activity: Activity?) {
        ActivityTracker.removeIfCurrent(activity)
    }
}
