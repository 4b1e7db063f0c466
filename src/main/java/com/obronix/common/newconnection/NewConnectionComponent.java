/*
 * Makes the long-connection service available to the rest of the app at startup. beforeAppCreate
 * builds one ConnectionServiceImpl, wraps it in a ConnectionServiceHolder and registers it in the
 * ServiceRegistry under NewConnectionService. AbsConnMsgCenterManager's constructor later fetches
 * it from there. Every other lifecycle hook only delegates to the Component defaults.
 */
package com.obronix.common.newconnection;

import android.app.Application;
import android.content.Context;

import com.obronix.common.newconnection.api.NewConnectionService;

import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;
import connection.ConnectionServiceHolder;
import connection.impl.ConnectionServiceImpl;

public class NewConnectionComponent implements Component {

    @Override
    public void onAttachBaseContext(Context context) {
        Component.super.onAttachBaseContext(context);
    }

    /**
     * This must run before any AbsConnMsgCenterManager is constructed, because that constructor
     * fetches NewConnectionService from the ServiceRegistry.
     */
    @Override
    public void beforeAppCreate(Application application) {
        ConnectionServiceImpl connectionService = new ConnectionServiceImpl();
        // The registry key is the NewConnectionService interface, so callers fetch the service by
        // that class and need no reference to ConnectionServiceImpl.
        ServiceRegistry.getInstance().register(NewConnectionService.class, ServiceProvider.of(new ConnectionServiceHolder(connectionService)));
    }

    /**
     * Returns its argument unchanged: no lookup, conversion or wrapping happens here.
     */
    public static NewConnectionService toService(NewConnectionService service) {
        return service;
    }

    @Override
    public void afterAppCreate(Application application) {
        Component.super.afterAppCreate(application);
    }

    @Override
    public void onAppForeground() {
        Component.super.onAppForeground();
    }

    @Override
    public void onAppBackground() {
        Component.super.onAppBackground();
    }

    @Override
    public void onAppExit() {
        Component.super.onAppExit();
    }

    @Override
    public void onEvent(String eventKey, Object... obj) {
        Component.super.onEvent(eventKey, obj);
    }
}
