/*
 * Plugs the atom feature into the app's component lifecycle. Before the application is created, it
 * builds an AtomContext from the Application and registers one AtomServiceImpl under AtomService
 * in the shared ServiceRegistry. Later lookups of AtomService therefore get that instance, and
 * every other callback defers to the Component interface defaults.
 */
package com.obronix.common.atom;

import android.app.Application;
import android.content.Context;

import com.obronix.common.atom.api.AtomService;

import com.wellara.core.component.Component;
import service.registry.ServiceRegistry;
import sdk.module.feature.atom.AtomServiceImpl;
import sdk.module.feature.atom.context.AtomContext;

/**
 * Registers the atom service during beforeAppCreate; every other lifecycle callback just forwards
 * to the Component defaults.
 */
public class AtomComponent implements Component {
    @Override
    public void beforeAppCreate(Application application) {
        // Built from the Application passed in rather than from an activity-level Context.
        AtomContext atomContext = new AtomContext(application);
        // One AtomServiceImpl, built on the application context, is registered and handed out
        // for AtomService.
        ServiceRegistry.getInstance().register(AtomService.class, new AtomServiceImpl(atomContext));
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

    /**
     * Static identity passthrough that returns whatever AtomService it is given, without
     * consulting the registry.
     */
    @SuppressWarnings("unused")
    public static AtomService provideService(AtomService atomService) {
        return atomService;
    }

}
