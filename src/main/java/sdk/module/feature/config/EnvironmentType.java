/*
 * Serves every AppConfigService value by passing the call to the channel config it was built with,
 * so both report the same app key, channel, channel code, licence, version and environment type.
 */
package sdk.module.feature.config;

import app.config.AppConfigService;
import sdk.module.feature.config.impl.ChannelConfig;

/**
 * Serves AppConfigService from a channel config.
 */
public class EnvironmentType implements AppConfigService {
    /**
     * Read on each getter call, so each value is whatever the channel config returns at that
     * moment.
     */
    public final ChannelConfig channelConfig;

    public EnvironmentType(ChannelConfig channelConfig) {
        this.channelConfig = channelConfig;
    }

    @Override
    public String getAppKey() {
        return channelConfig.getAppKey();
    }

    @Override
    public String getChannel() {
        return channelConfig.getChannel();
    }

    @Override
    public String getChannelCode() {
        return channelConfig.getChannelCode();
    }

    @Override
    public String getLicenceId() {
        return channelConfig.getLicenceId();
    }

    @Override
    public String getVersion() {
        return channelConfig.getVersion();
    }

    @Override
    public int getEnvType() {
        return channelConfig.getEnvType();
    }
}
