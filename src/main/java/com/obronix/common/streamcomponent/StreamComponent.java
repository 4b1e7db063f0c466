package com.obronix.common.streamcomponent;

import android.app.Application;
import android.content.Context;

import com.obronix.common.streamcomponent.api.LiveStreamService;

import app.stream.service.StreamServiceProvider;
import app.stream.service.impl.LiveStreamServiceImpl;

import sdk.framework.core.component.AppComponent;
import sdk.framework.core.component.AppComponentDefaults;
import sdk.framework.core.provider.LazyProvider;
import sdk.framework.core.service.ServiceLocator;

/**
 * 流组件
 */
public class StreamComponent implements AppComponent {

    @Override
    public void beforeAppCreate(Application application) {

        // Built here, before registration, so this object exists even if the service is never
        // looked up. It is handed to StreamServiceProvider instead of being built inside a lambda.
        LiveStreamServiceImpl liveStreamService = new LiveStreamServiceImpl();

        ServiceLocator
                .getInstance()
                .registerService(LiveStreamService.class, LazyProvider.of(new StreamServiceProvider(liveStreamService)));
    }

    /**
     * Returns its argument unchanged; it only gives an expression the LiveStreamService static
     * type.
     */
    public static LiveStreamService asService(LiveStreamService service) {
        return service;
    }

    @Override
    public void onTerminate() {
        AppComponentDefaults.onTerminate(this);
    }

    @Override
    public void attachBaseContext(Context context) {
        AppComponentDefaults.attachBaseContext(this, context);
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
}
