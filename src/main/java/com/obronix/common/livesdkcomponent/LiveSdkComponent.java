package com.obronix.common.livesdkcomponent;

import android.app.Application;
import android.content.Context;

import app.serviceinfo.AppContextHolder;
import com.obronix.common.livesdkcomponent.api.LiveSdkService;

import app.live.room.LiveSdkImpl;
import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;

/**
 * Registers the live SDK service with ServiceRegistry during startup. Every other lifecycle hook
 * only hands off to the Component defaults.
 */
public class LiveSdkComponent implements Component {

    @Override
    public void beforeAppCreate(Application application) {
        // Set before registering, so code that later reads AppContextHolder already finds the
        // application.
        AppContextHolder.setAppContext(application);
        // Passing LiveSdkImpl::new builds no instance here. The constructor runs only when the
        // provider calls it.
        ServiceRegistry.getInstance().register(LiveSdkService.class, ServiceProvider.of(LiveSdkImpl::new));
    }

    @Override
    public void onTerminate() {
        Component.super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        Component.super.attachBaseContext(baseContext);
    }

    @Override
    public void afterAppCreate(Application application) {
        Component.super.afterAppCreate(application);
    }

    @Override
    public void onLowMemory() {
        Component.super.onLowMemory();
    }

    @Override
    public void onAppBackground() {
        Component.super.onAppBackground();
    }

    @Override
    public void onEvent(String eventName, Object... args) {
        Component.super.onEvent(eventName, args);
    }
}
