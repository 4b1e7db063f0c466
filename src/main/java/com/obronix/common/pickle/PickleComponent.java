package com.obronix.common.pickle;

import android.app.Application;
import android.content.Context;

import lib.component.core.lifecycle.ComponentLifecycle;
import lib.component.core.lifecycle.ComponentLifecycleDefaults;
import lib.component.core.provider.Providers;
import lib.component.core.service.ServiceLocator;
import storage.StorageContextHolder;
import storage.api.StorageApi;
import storage.impl.StorageApiImpl;

public class PickleComponent implements ComponentLifecycle {
    @Override
    public void beforeAppCreate(Application application) {
        // Registered in beforeAppCreate so that StorageApi lookups in later lifecycle steps find a
        // provider.
        ServiceLocator.getInstance().register(StorageApi.class, Providers.wrap(() -> new StorageApiImpl()));
        // The holder gets the Application itself rather than an Activity, so it never keeps a
        // short-lived context.
        StorageContextHolder.setContext(application);
    }

    @Override
    public void onTerminate() {
        ComponentLifecycleDefaults.onTerminate(this);
    }

    @Override
    public void attachBaseContext(Context context) {
        ComponentLifecycleDefaults.attachBaseContext(this, context);
    }

    @Override
    public void afterAppCreate(Application application) {
        ComponentLifecycleDefaults.afterAppCreate(this, application);
    }

    @Override
    public void onLowMemory() {
        ComponentLifecycleDefaults.onLowMemory(this);
    }

    @Override
    public void onAppExit() {
        ComponentLifecycleDefaults.onAppExit(this);
    }

    @Override
    public void onEvent(String event, Object... args) {
        ComponentLifecycleDefaults.onEvent(this, event, args);
    }
}
