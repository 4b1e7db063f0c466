/*
 * Compile-time constants for the main app build: debug off, release type, API flavor, page size,
 * version name and tag, schema version and service-info endpoint. Callers inline these values.
 */
package app.config;

public final class AppConfig {
    public static final boolean debug = false;

    public static final String appId = "com.wellara.ztt";

    public static final String buildType = "release";
    public static final String apiFlavor = "apiPublic";

    public static final int pageSize = 16;

    public static final String versionName = "1.2.20";

    public static final String versionTag = "ZTT1.2.20_Android";

    public static final int schemaVersion = 1;

    public static final String serviceInfoUrl = "https://api.service.example/api/v1/base/serviceinfo/info";
}
