/*
 * Keeps a registry of activities keyed by class name, plus a current activity that is set
 * separately, and finds the activity named by the share navigator's channel.
 */
package app.util

import android.app.Activity
import app.contract.ShareNavigator
import service.registry.ServiceRegistry
/**
 * Activity跟踪器
 */
object ActivityTracker {
    /**
     * Keyed by class name, so a second instance of the same class replaces the first, and removing
     * either instance drops the entry.
     */
    private val activityMap = HashMap<String, Activity>()
    private var currentActivity: Activity? = null
    
    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }
    
    fun getCurrentActivity(): Activity? = currentActivity
    
    fun findActivityByClass(clazz: Class<*>): Activity? = findActivityByName(clazz.name)
    
    fun addActivity(activity: Activity) {
        activityMap[keyOf(activity)] = activity
    }
    
    fun removeActivity(activity: Activity): Activity? = activityMap.remove(keyOf(activity))
    
    fun removeIfCurrent(activity: Activity?) {
        // Compares class names, not instances: a different instance of the same class also clears
        // current, and two nulls also match.
        if (currentActivity?.javaClass?.name == activity?.javaClass?.name) {
            currentActivity = null
        }
    }
    
    fun clearActivities() {
        activityMap.clear()
    }
    
    /**
     * The channel string is used as a class name; a null or empty channel gives null.
     */
    fun findRoutedActivity(): Activity? = 
        ServiceRegistry.getInstance().get(ShareNavigator::class.java).getChannel()
            ?.takeIf { it.isNotEmpty() }
            ?.let { findActivityByName(it) }
    
    private fun keyOf(activity: Activity): String = activity.javaClass.name
    private fun findActivityByName(name: String): Activity? = activityMap[name]
}
