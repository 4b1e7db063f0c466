/*
 * Makes the Application reachable through AppContextHolder as early as possible, in
 * beforeAppCreate, so code running during and after app creation can read it; the remaining
 * lifecycle callbacks fall back to the Component defaults.
 */
package com.obronix.common.baselibcomponent;

import android.app.Application;
import android.content.Context;

import app.serviceinfo.AppContextHolder;
import com.wellara.core.component.Component;

/**
 * Sets up AppContextHolder in beforeAppCreate; all other callbacks defer to the Component defaults.
 */
public class BaseLibComponent implements Component {

    @Override
    public void beforeAppCreate(Application application) {
        AppContextHolder.setAppContext(application);
        // The cast makes this call resolve against a parameter that accepts a plain Context, so
        // any Application-specific overload is bypassed.
        AppContextHolder.setAppContext((Context) application);
    }

    @Override
    public void onLowMemory() {
        Component.super.onLowMemory();
    }

    @Override
    public void onEvent(String name, Object... datas) {
        Component.super.onEvent(name, datas);
    }

    @Override
    public void attachBaseContext(Context context) {
        Component.super.attachBaseContext(context);
    }

    @Override
    public void onTerminate() {
        Component.super.onTerminate();
    }

    @Override
    public void afterAppCreate(Application application) {
        Component.super.afterAppCreate(application);
    }

    @Override
    public void onAppExit() {
        Component.super.onAppExit();
    }
}
