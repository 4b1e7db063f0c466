package com.obronix.common.pubchats;

import android.app.Application;
import android.content.Context;

import com.obronix.common.baselibcomponent.util.NvwaGlobalContext;
import com.obronix.common.pubchats.api.PubChatsService;

import lib.component.core.lifecycle.ComponentLifecycle;
import lib.component.core.lifecycle.ComponentLifecycleDefaults;
import lib.component.core.service.ServiceLocator;
import lib.module.common.pubchat.impl.PubChatsServiceImpl;

public class PubChatsComponent implements ComponentLifecycle {

    @Override
    public void beforeAppCreate(Application application) {
        // The shared context is set before the service factory is registered, so a
        // PubChatsServiceImpl built later can read it.
        NvwaGlobalContext.setAppContext(application);
        // RoomComponent also sets NvwaGlobalContext, but both pass the same Application, so the
        // order between them does not change the stored value.
        ServiceLocator.getInstance().register(PubChatsService.class, () -> new PubChatsServiceImpl());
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
