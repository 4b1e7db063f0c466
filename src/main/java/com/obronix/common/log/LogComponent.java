/*
 * Configures the app's file logger before the application is created. It fills a LogConfig with
 * internal and external storage paths, a file size limit and a level, then passes it to
 * Logger.init with a listener whose hooks do nothing.
 */
package com.obronix.common.log;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.wellara.core.component.Component;
import vendor.common.base.log.Logger;
import vendor.common.base.log.config.LogConfig;

public class LogComponent implements Component {
    @Override
    public void beforeAppCreate(Application application) {
        // ApplicationInfo.name is the manifest's android:name value, not the visible label, and it
        // names both packageName and the external log folder.
        String appName = application.getApplicationInfo().name;
        LogConfig logConfig = new LogConfig();
        logConfig.packageName = appName;
        logConfig.logDir = application.getFilesDir() + "/recorder_log";
        // The external log goes to <external storage>/<appName>/recorder_log, alongside the
        // internal one under getFilesDir().
        logConfig.externalLogPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + "/recorder_log";
        logConfig.consoleEnabled = false;
        logConfig.biz = "Nvwa";
        // 30 * 1024 * 1024 = 31,457,280 bytes per log file.
        logConfig.maxFileSize = 30 * 1024 * 1024;
        logConfig.level = 1;

        Logger.init(application, logConfig, new Logger.LogListener() {
            @Override
            public void beforeLog(int level, String msg, Object... extras) {
            }

            @Override
            public void afterLog(int level, String msg, Object... extras) {
            }
        });
    }


    /**
     * The remaining lifecycle methods only forward to the Component defaults; only beforeAppCreate
     * does its own setup.
     */
    @Override
    public void onDestroy() {
        Component.super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context base) {
        Component.super.attachBaseContext(base);
    }

    @Override
    public void afterAppCreate(Application application) {
        Component.super.afterAppCreate(application);
    }

    @Override
    public void onPause() {
        Component.super.onPause();
    }

    @Override
    public void onCreate() {
        Component.super.onCreate();
    }

    @Override
    public void onEvent(String name, Object... args) {
        Component.super.onEvent(name, args);
    }
}
