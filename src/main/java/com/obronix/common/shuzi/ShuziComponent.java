package com.obronix.common.shuzi;

import android.app.Application;
import android.content.Context;

import com.obronix.common.shuzi.api.ShuziService;

import app.shuzi.ShuziManager;
import app.shuzi.ShuziServiceImpl;

import sdk.framework.core.component.AppComponent;
import sdk.framework.core.component.AppComponentDefaults;
import sdk.framework.core.provider.LazyProvider;
import sdk.framework.core.service.ServiceLocator;

/**
 * 数字组件
 */
public class ShuziComponent implements AppComponent {
    /**
     * Registers the public api and initialises ShuziManager with the application. Every other
     * lifecycle hook only delegates to AppComponentDefaults.
     */
    @Override
    public void beforeAppCreate(Application application) {
        /**
         * 注册组件对外api
         */
        ServiceLocator.getInstance().registerService(ShuziService.class, LazyProvider.of(() -> new ShuziServiceImpl()));
        // Runs after registration, inside beforeAppCreate, so the manager is initialised before
        // afterAppCreate.
        ShuziManager.getInstance().init(application);
    }

    @Override
    public void afterAppCreate(Application application) {
        AppComponentDefaults.afterAppCreate(this, application);
    }

    @Override
    public void onEvent(String eventName, Object... msg) {
        AppComponentDefaults.onEvent(this, eventName, msg);
    }

    @Override
    public void onLowMemory() {
        AppComponentDefaults.onLowMemory(this);
    }

    @Override
    public void onTrimMemory() {
        AppComponentDefaults.onTrimMemory(this);
    }

    @Override
    public void onTerminate() {
        AppComponentDefaults.onTerminate(this);
    }

    @Override
    public void attachBaseContext(Context context) {
        AppComponentDefaults.attachBaseContext(this, context);
    }
}
