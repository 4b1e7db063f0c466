package app.sdk.core.login.qq;

/**
 * Stand-in for the QQ sign-in SDK's configuration: keeps the app credentials the login component
 * reads from the manifest.
 */
public class QqConfig {
    private static final QqConfig INSTANCE = new QqConfig();

    private String appId;
    private String appKey;
    private String appSecret;

    public static QqConfig getInstance() {
        return INSTANCE;
    }

    public void setAppCredentials(String appId, String appKey, String appSecret) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Drops the signed-in QQ state; the credentials stay.
     */
    public void reset() {
    }
}
