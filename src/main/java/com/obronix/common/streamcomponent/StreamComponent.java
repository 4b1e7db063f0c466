/*
 * Stream component that publishes LiveStreamService through ServiceRegistry when the app starts. A
 * single LiveStreamServiceImpl is created in beforeAppCreate and wrapped in a
 * StreamServiceProvider, so the registry holds a provider around one built instance rather than a
 * factory lambda. Every other lifecycle hook only calls the Component default.
 */
package com.obronix.common.streamcomponent;

import android.app.Application;
import android.content.Context;

import com.obronix.common.streamcomponent.api.LiveStreamService;

import app.stream.service.StreamServiceProvider;
import app.stream.service.impl.LiveStreamServiceImpl;

import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;

/**
 * 流组件
 */
public class StreamComponent implements Component {

    @Override
    public void beforeAppCreate(Application application) {

        // This one instance is created per beforeAppCreate call and is handed to the provider
        // below.
        LiveStreamServiceImpl liveStreamService = new LiveStreamServiceImpl();

        ServiceRegistry.getInstance()
                .register(LiveStreamService.class, ServiceProvider.of(new StreamServiceProvider(liveStreamService)));
    }

    /**
     * Returns its argument unchanged, typed as LiveStreamService.
     */
    public static LiveStreamService asService(LiveStreamService service) {
        return service;
    }

    @Override
    public void onTerminate() {
        Component.super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context context) {
        Component.super.attachBaseContext(context);
    }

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
}
