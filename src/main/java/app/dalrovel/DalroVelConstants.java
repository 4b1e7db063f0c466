/*
 * Fixed build settings for this module: a release, non-debug build with an empty flavor, plus its
 * package name and version values.
 */
package app.dalrovel;

public final class DalroVelConstants {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String PACKAGE_NAME = "com.wellara.eos.dalrovel";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.2.20";
}
