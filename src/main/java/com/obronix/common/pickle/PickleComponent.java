/*
 * Lifecycle component whose only work happens in beforeAppCreate. There it registers a supplier of
 * StorageApiImpl for StorageApi in the shared ServiceRegistry and stores the Application in
 * AppContextHolder. Every other hook just calls the Component interface default, so nothing more
 * is set up after app creation.
 */
package com.obronix.common.pickle;

import android.app.Application;
import android.content.Context;

import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;
import app.serviceinfo.AppContextHolder;
import storage.api.StorageApi;
import storage.impl.StorageApiImpl;

public class PickleComponent implements Component {
    @Override
    public void beforeAppCreate(Application application) {
        // The lambda creates a StorageApiImpl only when the provider calls it, not at registration
        // time.
        ServiceRegistry.getInstance().register(StorageApi.class, ServiceProvider.of(() -> new StorageApiImpl()));
        AppContextHolder.setAppContext(application);
    }

    @Override
    public void onTerminate() {
        Component.super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context context) {
        Component.super.attachBaseContext(context);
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
    public void onAppExit() {
        Component.super.onAppExit();
    }

    @Override
    public void onEvent(String event, Object... args) {
        Component.super.onEvent(event, args);
    }
}
