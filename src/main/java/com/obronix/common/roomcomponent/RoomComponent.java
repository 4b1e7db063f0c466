/*
 * Lifecycle component that does all of its setup in beforeAppCreate. It stores the Application in
 * AppContextHolder and registers suppliers for RoomService and RoomManagementService, which build
 * RoomServiceImpl and RoomManagementServiceImpl. The remaining hooks only call the Component
 * interface defaults, so no room setup happens later in the lifecycle.
 */
package com.obronix.common.roomcomponent;

import android.app.Application;
import android.content.Context;

import app.serviceinfo.AppContextHolder;
import com.obronix.common.roomcomponent.api.RoomManagementService;
import com.obronix.common.roomcomponent.api.RoomService;

import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;
import sdk.room.core.internal.service.RoomManagementServiceImpl;
import sdk.room.core.internal.service.RoomServiceImpl;

public class RoomComponent implements Component {
    @Override
    public void beforeAppCreate(Application application) {
        AppContextHolder.setAppContext(application);
        // Each registration maps an API interface to a lambda, so its implementation is built only
        // when the provider invokes it.
        ServiceRegistry.getInstance().register(RoomService.class, ServiceProvider.of(() -> new RoomServiceImpl()));
        ServiceRegistry.getInstance().register(RoomManagementService.class, ServiceProvider.of(() -> new RoomManagementServiceImpl()));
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
