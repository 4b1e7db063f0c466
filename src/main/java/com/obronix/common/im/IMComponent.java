package com.obronix.common.im;

import android.app.Application;
import android.content.Context;

import sdk.component.core.lifecycle.AppComponent;
import sdk.component.core.lifecycle.AppComponentDefaults;
import sdk.component.core.provider.SingletonProvider;
import sdk.component.core.service.ServiceLocator;
import app.im2.AppContextHolder;
import app.im2.ImServiceProvider;
import app.contacts.handler.ContactsRepository;
import app.im.service.ImService;

/**
 * Unlike the other components, this one registers its service in afterAppCreate, not
 * beforeAppCreate.
 */
public class IMComponent implements AppComponent {

    @Override
    public void beforeAppCreate(Application application) {
        // beforeAppCreate does no IM setup of its own.
        AppComponentDefaults.beforeAppCreate(this,application);
    }

    @Override
    public void onLowMemory() {
        AppComponentDefaults.onLowMemory(this);
    }

    @Override
    public void onEvent(String name, Object... datas) {
        AppComponentDefaults.onEvent(this,name, datas);
    }

    @Override
    public void attachBaseContext(Context context) {
        AppComponentDefaults.attachBaseContext(this,context);
    }

    @Override
    public void onTerminate() {
        AppComponentDefaults.onTerminate(this);
    }

    @Override
    public void afterAppCreate(Application application) {
        // AppContextHolder is set before the repository and provider are built.
        AppContextHolder.init(application);
        ContactsRepository contactsRepository = new ContactsRepository();
        ServiceLocator.getInstance().register(ImService.class, SingletonProvider.of(new ImServiceProvider(contactsRepository)));
    }

    @Override
    public void onAppExit() {
        AppComponentDefaults.onAppExit(this);
    }


    /**
     * Returns its argument unchanged.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static ImService provideIMService(ImService imService) {
        return imService;
    }
}
