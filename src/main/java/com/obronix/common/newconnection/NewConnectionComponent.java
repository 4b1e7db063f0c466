package com.obronix.common.newconnection;

import android.app.Application;
import android.content.Context;

import com.obronix.common.newconnection.api.NewConnectionService;

import sdk.core.framework.component.AppComponent;
import sdk.core.framework.component.AppComponentDefaults;
import sdk.core.framework.provider.ServiceImpl;
import sdk.core.framework.service.ServiceLocator;
import connection.ConnectionServiceHolder;
import connection.impl.ConnectionServiceImpl;

public class NewConnectionComponent implements AppComponent {

    @Override
    public void onAttachBaseContext(Context context) {
        AppComponentDefaults.onAttachBaseContext(this, context);
    }

    /**
     * This must run before any AbsConnMsgCenterManager is constructed, because that constructor
     * fetches NewConnectionService from the ServiceLocator.
     */
    @Override
    public void beforeAppCreate(Application application) {
        // The implementation object is created here at startup. The locator receives it wrapped in
        // a ConnectionServiceHolder.
        ConnectionServiceImpl connectionService = new ConnectionServiceImpl();
        ServiceLocator.getInstance().register(NewConnectionService.class, ServiceImpl.createLazySingleton(new ConnectionServiceHolder(connectionService)));
    }

    /**
     * Returns its argument unchanged.
     */
    public static NewConnectionService toService(NewConnectionService service) {
        return service;
    }

    @Override
    public void afterAppCreate(Application application) {
        AppComponentDefaults.afterAppCreate(this, application);
    }

    @Override
    public void onAppForeground() {
        AppComponentDefaults.onAppForeground(this);
    }

    @Override
    public void onAppBackground() {
        AppComponentDefaults.onAppBackground(this);
    }

    @Override
    public void onAppExit() {
        AppComponentDefaults.onAppExit(this);
    }

    @Override
    public void onEvent(String eventKey, Object... obj) {
        AppComponentDefaults.onEvent(this, eventKey, obj);
    }
}
