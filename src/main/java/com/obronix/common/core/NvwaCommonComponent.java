/*
 * Wires NvwaCommonService into the registry before app creation. One CommonServiceImpl is created,
 * wrapped in a CommonServiceProvider, adapted through ServiceProvider.of and registered under the
 * NvwaCommonService interface. The other lifecycle callbacks forward to the Component defaults.
 */
package com.obronix.common.core;

import android.app.Application;
import android.content.Context;

import com.obronix.common.core.api.NvwaCommonService;

import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;
import app.common.CommonServiceProvider;
import app.common.service.CommonServiceImpl;

/**
 * Registers NvwaCommonService in beforeAppCreate; other callbacks only forward to
 * the Component defaults.
 */
public class NvwaCommonComponent implements Component {

    @Override
    public void beforeAppCreate(Application application) {
        CommonServiceImpl commonService = new CommonServiceImpl();
        // Lookups of NvwaCommonService get a CommonServiceProvider around the single
        // CommonServiceImpl created here, shared through ServiceProvider.
        ServiceRegistry.getInstance().register(NvwaCommonService.class, ServiceProvider.of(new CommonServiceProvider(commonService)));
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
     * Static passthrough that returns its argument unchanged, so it neither creates nor looks up a
     * service itself.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static NvwaCommonService provideService(NvwaCommonService commonServiceProvider) {
        return commonServiceProvider;
    }
}
