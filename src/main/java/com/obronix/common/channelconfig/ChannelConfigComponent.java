package com.obronix.common.channelconfig;

import android.app.Application;
import android.content.Context;

import sdk.base.common.atom.AtomManager;
import sdk.component.core.lifecycle.AppComponent;
import sdk.component.core.lifecycle.AppComponentDefaults;
import sdk.component.core.provider.SingletonProvider;
import sdk.component.core.service.ServiceLocator;
import sdk.module.feature.config.EnvironmentType;
import sdk.module.feature.config.impl.ChannelConfig;
import sdk.module.feature.config.service.AppConfigService;

/**
 * Builds the channel config once and uses it both for AppConfigService and for AtomManager.
 */
public class ChannelConfigComponent implements AppComponent {

    @Override
    public void beforeAppCreate(Application application) {
        ChannelConfig channelConfig = new ChannelConfig(application);
        // AppConfigService is served by an EnvironmentType wrapping the channel config, shared
        // through SingletonProvider.
        ServiceLocator.getInstance().register(AppConfigService.class, SingletonProvider.of(new EnvironmentType(channelConfig)));
        // Copies app key, channel and version into AtomManager; the chained edits end with
        // apply().
        AtomManager.getInstance().edit().setAppKey(channelConfig.getAppKey()).setChannel(channelConfig.getChannel()).setVersion(channelConfig.getVersion()).apply();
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
     * Returns the ChannelConfig itself as the AppConfigService, not the EnvironmentType registered
     * above.
     */
    @SuppressWarnings("unused")
    public static AppConfigService provideConfigService(ChannelConfig channelConfig) {
        return channelConfig;
    }
}
