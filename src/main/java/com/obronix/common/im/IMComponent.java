/*
 * Sets up instant messaging after the application has been created. It points AppContextHolder at
 * the Application, creates a ContactsRepository, and registers an ImServiceProvider built on that
 * repository under ImService through ServiceProvider.of. Registration happens in afterAppCreate
 * rather than beforeAppCreate, and the other callbacks defer to the Component defaults.
 */
package com.obronix.common.im;

import android.app.Application;
import android.content.Context;

import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;
import app.serviceinfo.AppContextHolder;
import app.im2.ImServiceProvider;
import app.contacts.handler.ContactsRepository;
import app.im.service.ImService;

public class IMComponent implements Component {

    @Override
    public void beforeAppCreate(Application application) {
        Component.super.beforeAppCreate(application);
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
        // Sets the holder itself rather than relying on another component having done so.
        AppContextHolder.setAppContext(application);
        ContactsRepository contactsRepository = new ContactsRepository();
        ServiceRegistry.getInstance().register(ImService.class, ServiceProvider.of(new ImServiceProvider(contactsRepository)));
    }

    @Override
    public void onAppExit() {
        Component.super.onAppExit();
    }


    /**
     * Static passthrough that returns its argument unchanged.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static ImService provideIMService(ImService imService) {
        return imService;
    }
}
