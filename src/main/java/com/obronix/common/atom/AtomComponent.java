package com.obronix.common.atom;

import android.app.Application;
import android.content.Context;

import com.obronix.common.atom.api.AtomService;

import sdk.component.core.lifecycle.AppComponent;
import sdk.component.core.lifecycle.AppComponentDefaults;
import sdk.component.core.provider.SingletonProvider;
import sdk.component.core.service.ServiceLocator;
import sdk.module.feature.atom.AtomServiceImpl;
import sdk.module.feature.atom.context.AtomContext;

/**
 * Registers the atom service during beforeAppCreate; every other lifecycle callback just forwards
 * to AppComponentDefaults.
 */
public class AtomComponent implements AppComponent {
    @Override
    public void beforeAppCreate(Application application) {
        AtomContext atomContext = new AtomContext(application);
        // One AtomServiceImpl, built on the application context, is wrapped by SingletonProvider
        // and handed out for AtomService.
        ServiceLocator.getInstance().register(AtomService.class, SingletonProvider.of(new AtomServiceImpl(atomContext)));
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

    /**
     * Returns its argument unchanged.
     */
    @SuppressWarnings("unused")
    public static AtomService provideService(AtomService atomService) {
        return atomService;
    }

}
