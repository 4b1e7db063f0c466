/*
 * Reads the app key, channel and licence id from the manifest meta-data once, when the object is
 * built. It answers the app config queries from those fields, and it takes the version and
 * environment type from AppConfig.
 */
package sdk.module.feature.config.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.config.AppConfig;
import app.config.AppConfigService;

/**
 * Reads the channel settings from the manifest meta-data (APP_KEY, CHANNEL, LICENCE_ID); the
 * version and environment come from AppConfig.
 */
public class ChannelConfig implements AppConfigService {
    public final String appKey;
    public final String channel;
    public final String licenceId;

    public ChannelConfig(Context context) {
        Bundle metaData = null;
        try {
            // If the package lookup fails, metaData stays null and every field falls back to an
            // empty string, just as a missing key does.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        appKey = metaData == null ? "" : metaData.getString("APP_KEY", "");
        channel = metaData == null ? "" : metaData.getString("CHANNEL", "");
        licenceId = metaData == null ? "" : metaData.getString("LICENCE_ID", "");
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getChannelCode() {
        // The channel code is the same string as the channel.
        return channel;
    }

    @Override
    public String getLicenceId() {
        return licenceId;
    }

    @Override
    public String getVersion() {
        return AppConfig.versionName;
    }

    @Override
    public int getEnvType() {
        // Only the apiFlavor "apiPublic" gives 1; any other value, null included, gives 2.
        return "apiPublic".equals(AppConfig.apiFlavor) ? 1 : 2;
    }
}
