/*
 * Build constants for the pay library: a release build with debugging off and no flavor, plus its
 * package name and version.
 */
package pay.config;

public final class PayBuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.example.eos.dorrorio";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "1.2.20";
}
