/*
 * Compile-time build constants for the anchor module: debug off, release build type, empty flavor,
 * application id, page size and version name.
 */
package app.anchor;

public final class AppConfig {
    public static final boolean debug = false;

    public static final String appId = "com.wellara.eos.anchor";

    public static final String buildType = "release";
    public static final String flavor = "";

    public static final int pageSize = 16;

    public static final String versionName = "1.2.20";
}
