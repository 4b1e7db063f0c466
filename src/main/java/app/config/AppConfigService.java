package app.config;

/**
 * The app's channel configuration: app key, channel, licence and version, and the environment
 * the app talks to (1 public, 2 test).
 */
public interface AppConfigService {
    String getAppKey();

    String getChannel();

    String getChannelCode();

    String getLicenceId();

    String getVersion();

    int getEnvType();
}
