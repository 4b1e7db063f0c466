package com.obronix.common.log;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import vendor.framework.core.component.AppComponent;
import vendor.framework.core.component.ComponentDispatcher;
import vendor.common.base.log.Logger;
import vendor.common.base.log.config.LogConfig;

public class LogComponent implements AppComponent {
    @Override
    public void beforeAppCreate(Application application) {
        // applicationInfo.name may be null when the manifest sets no Application class. String
        // concatenation then puts "null" into the external path.
        String appName = application.getApplicationInfo().name;
        LogConfig logConfig = new LogConfig();
        logConfig.appName = appName;
        logConfig.internalLogPath = application.getFilesDir() + "/recorder_log";
        logConfig.externalLogPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + "/recorder_log";
        logConfig.consoleOutput = false;
        logConfig.tag = "Nvwa";
        // 30 * 1024 * 1024 = 31,457,280 bytes, so each log file holds up to 30 MiB.
        logConfig.maxFileSize = 30 * 1024 * 1024;
        logConfig.level = 1;

        // Both listener callbacks are empty, so log calls trigger no extra work.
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
     * The remaining lifecycle methods only forward to ComponentDispatcher; only beforeAppCreate
     * does its own setup.
     */
    @Override
    public void onDestroy() {
        ComponentDispatcher.dispatchOnDestroy(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        ComponentDispatcher.dispatchAttachBaseContext(this, base);
    }

    @Override
    public void afterAppCreate(Application application) {
        ComponentDispatcher.dispatchAfterAppCreate(this, application);
    }

    @Override
    public void onPause() {
        ComponentDispatcher.dispatchOnPause(this);
    }

    @Override
    public void onCreate() {
        ComponentDispatcher.dispatchOnCreate(this);
    }

    @Override
    public void onEvent(String name, Object... args) {
        ComponentDispatcher.dispatchEvent(this, name, args);
    }
}
