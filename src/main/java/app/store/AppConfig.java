/*
 * Holds fixed build values: the application id, build type, flavor, version code and name, and a
 * debug flag set to false.
 */
package app.store;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.wellara.eos.storeaptitudecomponent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.2.20";
  public static final boolean DEBUG = false;
}
