package app.buildinfo

import android.app.Activity
import app.util.ActivityTracker
import common.lifecycle.ActivityLifecycleCallbacksAdapter

/**
 * Keeps ActivityTracker's current activity in step with resume and destroy events.
 */
class ActivityLifecycleTracker : ActivityLifecycleCallbacksAdapter() {

    override fun onActivityResumed(activity: Activity?) {
        ActivityTracker.getInstance().setCurrentActivity(activity)
    }

    /**
     * Only the current activity is removed, so destroying a background activity leaves the tracked
     * one in place.
     */
    override fun onActivityDestroyed(activity: Activity?) {
        ActivityTracker.getInstance().removeIfCurrent(activity)
    }
}
