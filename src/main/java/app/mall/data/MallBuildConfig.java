package app.mall.data;

public final class MallBuildConfig {
  public static final boolean isDebug = false;
  public static final String packageName = "com.wellara.eos.mallComponent";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 16;
  public static final String versionName = "1.2.20";
}
