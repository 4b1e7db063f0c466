/*
 * Registers the digit (shuzi) component's public API and initialises its manager when the host app
 * starts. Both steps happen in beforeAppCreate: ShuziService is bound to a factory lambda that
 * builds a ShuziServiceImpl, and then ShuziManager receives the Application.
 */
package com.obronix.common.shuzi;

import android.app.Application;
import android.content.Context;

import com.obronix.common.shuzi.api.ShuziService;

import app.shuzi.ShuziManager;
import app.shuzi.ShuziServiceImpl;

import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;

/**
 * 数字组件
 */
public class ShuziComponent implements Component {
    /**
     * Registers the public api and initialises ShuziManager with the application. Every other
     * lifecycle hook only delegates to the Component defaults.
     */
    @Override
    public void beforeAppCreate(Application application) {
        /**
         * 注册组件对外api
         */
        ServiceRegistry.getInstance().register(ShuziService.class, ServiceProvider.of(() -> new ShuziServiceImpl()));
        // Runs after registration in the same hook and receives the Application object itself, not
        // a plain Context.
        ShuziManager.getInstance().init(application);
    }

    /**
     * These overrides add no behaviour of their own.
     */
    @Override
    public void afterAppCreate(Application application) {
        Component.super.afterAppCreate(application);
    }

    @Override
    public void onEvent(String eventName, Object... msg) {
        Component.super.onEvent(eventName, msg);
    }

    @Override
    public void onLowMemory() {
        Component.super.onLowMemory();
    }

    @Override
    public void onTrimMemory() {
        Component.super.onTrimMemory();
    }

    @Override
    public void onTerminate() {
        Component.super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context context) {
        Component.super.attachBaseContext(context);
    }
}
