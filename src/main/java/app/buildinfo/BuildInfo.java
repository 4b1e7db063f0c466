package app.buildinfo;

/**
 * BuildConfig 是用于 Debug/Release 区分的一个类
 */
public final class BuildInfo {
    /** true --> Debug mode | false --> Release mode */
    public final static boolean DEBUG = false;

    /**
     * 标识Module的包名
     */
    public final static String PACKAGE_NAME = "com.wellara.eos.basecomponent";

    /**
     * Matches DEBUG being false; VERSION_CODE is the integer paired with VERSION_NAME.
     */
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "1.2.20";
}
