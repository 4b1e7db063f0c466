package com.obronix.common.core;

import android.app.Application;
import android.content.Context;

import com.obronix.common.core.api.NvwaCommonService;

import sdk.component.core.lifecycle.AppComponent;
import sdk.component.core.lifecycle.AppComponentDefaults;
import sdk.component.core.provider.SingletonProvider;
import sdk.component.core.service.ServiceLocator;
import app.common.CommonServiceProvider;
import app.common.service.CommonServiceImpl;

/**
 * Registers NvwaCommonService in beforeAppCreate; other callbacks only forward to
 * AppComponentDefaults.
 */
public class NvwaCommonComponent implements AppComponent {

    @Override
    public void beforeAppCreate(Application application) {
        CommonServiceImpl commonService = new CommonServiceImpl();
        // Lookups of NvwaCommonService get a CommonServiceProvider around the single
        // CommonServiceImpl created here, shared through SingletonProvider.
        ServiceLocator.getInstance().register(NvwaCommonService.class, SingletonProvider.of(new CommonServiceProvider(commonService)));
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
    @SuppressWarnings({"unused", "WeakerAccess"})
    public static NvwaCommonService provideService(NvwaCommonService commonServiceProvider) {
        return commonServiceProvider;
    }
}
