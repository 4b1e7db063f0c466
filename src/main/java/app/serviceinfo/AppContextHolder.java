package app.serviceinfo;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {

    /**
     * volatile so a context set on one thread is visible to readers on other threads.
     */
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
}
