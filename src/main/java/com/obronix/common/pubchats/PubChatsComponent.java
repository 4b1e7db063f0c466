package com.obronix.common.pubchats;

import android.app.Application;
import android.content.Context;

import app.serviceinfo.AppContextHolder;
import com.obronix.common.pubchats.api.PubChatsService;

import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;
import lib.module.common.pubchat.impl.PubChatsServiceImpl;

public class PubChatsComponent implements Component {

    @Override
    public void beforeAppCreate(Application application) {
        // The shared context is set before the service factory is registered, so a
        // PubChatsServiceImpl built later can read it.
        AppContextHolder.setAppContext(application);
        // RoomComponent also sets AppContextHolder, but both pass the same Application, so the
        // order between them does not change the stored value.
        ServiceRegistry.getInstance().register(PubChatsService.class, ServiceProvider.of(() -> new PubChatsServiceImpl()));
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
        // Built once every service is registered: its message center gives ConnImplManager the
        // connection interface before the room's data sources register with it.
        ServiceRegistry.getInstance().get(PubChatsService.class);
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
