/*
 * Keeps one process-wide Context in a static field and reads the application, resources, strings,
 * display metrics and debuggable flag from it. setAppContext must run first: every accessor except
 * getAppContext dereferences the field and throws NullPointerException while it is null.
 */
package app.serviceinfo;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    public volatile static Context appContext;

    /**
     * 在调用setAppContext之前返回null
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        AppContextHolder.appContext = appContext;
    }

    public static Application getApplication() {
        return (Application) appContext.getApplicationContext();
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    /**
     * True when the installed application is debuggable.
     */
    public static boolean isDebug() {
        // Tests only the FLAG_DEBUGGABLE bit of the manifest flags, so any other bits set
        // alongside it do not change the result.
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
