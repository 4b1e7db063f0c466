package com.obronix.common.roomcomponent;

import android.app.Application;
import android.content.Context;

import com.obronix.common.baselibcomponent.util.NvwaGlobalContext;
import com.obronix.common.roomcomponent.api.RoomManagementService;
import com.obronix.common.roomcomponent.api.RoomService;

import lib.component.core.lifecycle.ComponentLifecycle;
import lib.component.core.lifecycle.ComponentLifecycleDefaults;
import lib.component.core.service.ServiceLocator;
import sdk.room.core.internal.service.RoomManagementServiceImpl;
import sdk.room.core.internal.service.RoomServiceImpl;

public class RoomComponent implements ComponentLifecycle {
    @Override
    public void beforeAppCreate(Application application) {
        // This sets the same shared context as PubChatsComponent, and both store the Application.
        NvwaGlobalContext.setAppContext(application);
        // Both room services are registered before app creation, so lookups from later lifecycle
        // steps resolve.
        ServiceLocator.getInstance().register(RoomService.class, () -> new RoomServiceImpl());
        ServiceLocator.getInstance().register(RoomManagementService.class, () -> new RoomManagementServiceImpl());
    }

    /**
     * The remaining callbacks delegate to ComponentLifecycleDefaults; only beforeAppCreate does
     * component-specific work.
     */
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
