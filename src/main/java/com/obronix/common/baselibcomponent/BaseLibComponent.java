package com.obronix.common.baselibcomponent;

import android.app.Application;
import android.content.Context;

import sdk.base.common.app.context.GlobalContext;
import sdk.component.core.lifecycle.AppComponent;
import sdk.component.core.lifecycle.AppComponentDefaults;

/**
 * Sets up GlobalContext in beforeAppCreate; all other callbacks defer to AppComponentDefaults.
 */
public class BaseLibComponent implements AppComponent {

    @Override
    public void beforeAppCreate(Application application) {
        GlobalContext.init(application);
        // The cast selects the Context overload, so both init overloads receive the same
        // application object.
        GlobalContext.init((Context) application);
    }

    @Override
    public void onLowMemory() {
        AppComponentDefaults.onLowMemory(this);
    }

    @Override
    public void onEvent(String name, Object... datas) {
        AppComponentDefaults.onEvent(this, name, datas);
    }

    @Override
    public void attachBaseContext(Context context) {
        AppComponentDefaults.attachBaseContext(this, context);
    }

    @Override
    public void onTerminate() {
        AppComponentDefaults.onTerminate(this);
    }

    @Override
    public void afterAppCreate(Application application) {
        AppComponentDefaults.afterAppCreate(this, application);
    }

    @Override
    public void onAppExit() {
        AppComponentDefaults.onAppExit(this);
    }
}
