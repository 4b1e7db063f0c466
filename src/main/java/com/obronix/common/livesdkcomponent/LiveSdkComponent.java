package com.obronix.common.livesdkcomponent;

import android.app.Application;
import android.content.Context;

import com.obronix.common.baselibcomponent.util.NvwaGlobalContext;
import com.obronix.common.livesdkcomponent.api.LiveSdkService;

import app.live.room.LiveSdkImpl;
import app.module.core.component.AppComponent;
import app.module.core.component.AppComponentDefaults;
import app.module.core.provider.ServiceProvider;
import app.module.core.service.ServiceLocator;

/**
 * Registers the live SDK service with ServiceLocator during startup. Every other lifecycle hook
 * only hands off to AppComponentDefaults.
 */
public class LiveSdkComponent implements AppComponent {

    @Override
    public void beforeAppCreate(Application application) {
        // Set before registering, so code that later reads NvwaGlobalContext already finds the
        // application.
        NvwaGlobalContext.setAppContext(application);
        // Passing LiveSdkImpl::new builds no instance here. The constructor runs only when the
        // provider calls it.
        ServiceLocator.getInstance().register(LiveSdkService.class, ServiceProvider.of(LiveSdkImpl::new));
    }

    @Override
    public void onTerminate() {
        AppComponentDefaults.onTerminate(this);
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        AppComponentDefaults.attachBaseContext(this, baseContext);
    }

    @Override
    public void afterAppCreate(Application application) {
        AppComponentDefaults.afterAppCreate(this, application);
    }

    @Override
    public void onLowMemory() {
        AppComponentDefaults.onLowMemory(this);
    }

    @Override
    public void onAppBackground() {
        AppComponentDefaults.onAppBackground(this);
    }

    @Override
    public void onEvent(String eventName, Object... args) {
        AppComponentDefaults.onEvent(this, eventName, args);
    }
}
