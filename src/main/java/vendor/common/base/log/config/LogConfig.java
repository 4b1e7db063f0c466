package vendor.common.base.log.config;

import android.util.Log;

/**
 * Settings for Logger.init. Records below level are dropped; with consoleEnabled they also go to
 * logcat; biz is the tag of records that name none. Files are written under logDir and rolled at
 * maxFileSize, keeping maxFileCount files.
 */
public class LogConfig {

    public static final LogConfig DEFAULT = new LogConfig();

    public String packageName;

    public String biz = "Logger";

    public String logDir;
    /** Key the log upload is filed under. */
    public String uploadKey;

    public String externalLogPath;

    public String cacheDir;

    public boolean consoleEnabled = true;

    public int level = Log.VERBOSE;

    public int maxFileSize = 10 * 1024 * 1024;

    public int maxFileCount = 1;
}
