/*
 * Fixed build settings for this module: release, not debug, no flavor, plus its package and
 * version values.
 */
package app.im;

public final class ImConstants {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String PACKAGE_NAME = "com.wellara.eos.im_biz";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.2.20";
}
