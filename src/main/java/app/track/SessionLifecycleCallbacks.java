/*
 * Feeds activity visibility into SessionManager: each start marks the activity as shown and each
 * stop marks it as hidden. This is what lets a session renew after a long absence.
 */
package app.track;

import android.app.Activity;

import app.sdk.stats.collect.track.util.ActivityLifecycleAdapter;

/**
 * 功能: 统计Session生命周期
 */
public final class SessionLifecycleCallbacks extends ActivityLifecycleAdapter {

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        SessionManager.onComponentShown(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        SessionManager.onComponentHidden(activity);
    }
}
