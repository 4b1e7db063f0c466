/*
 * Reads channel settings once at startup and publishes them in two ways. An EnvironmentType built
 * around a ChannelConfig is registered as the AppConfigService, and that config's app key, channel
 * and version are written into AtomManager. The other lifecycle callbacks defer to the Component
 * defaults.
 */
package com.obronix.common.channelconfig;

import android.app.Application;
import android.content.Context;

import base.atom.AtomManager;
import com.wellara.core.component.Component;
import service.registry.ServiceRegistry;
import sdk.module.feature.config.EnvironmentType;
import sdk.module.feature.config.impl.ChannelConfig;
import app.config.AppConfigService;

public class ChannelConfigComponent implements Component {

    @Override
    public void beforeAppCreate(Application application) {
        ChannelConfig channelConfig = new ChannelConfig(application);
        // AppConfigService is served by one EnvironmentType wrapping the channel config.
        ServiceRegistry.getInstance().register(AppConfigService.class, new EnvironmentType(channelConfig));
        // Copies the key, channel and version from the same ChannelConfig instance, so AtomManager
        // and the registered service read from one source.
        AtomManager.getInstance().edit().setAppKey(channelConfig.getAppKey()).setChannel(channelConfig.getChannel()).setVersion(channelConfig.getVersion()).apply();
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
     * Returns the ChannelConfig it is given as an AppConfigService, which compiles only because
     * ChannelConfig is an AppConfigService.
     */
    @SuppressWarnings("unused")
    public static AppConfigService provideConfigService(ChannelConfig channelConfig) {
        return channelConfig;
    }
}
