/*
 * Configures and starts the Logger with cache and log directories under the app's private files
 * directory, console output off and a no-op listener.
 */
package app.util

import android.app.Application
import vendor.common.base.log.Logger
import vendor.common.base.log.config.LogConfig
/**
 * 日志初始化器
 */
object RecorderLogInitializer {
    
    /**
     * 初始化日志系统
     */
    @JvmStatic
    fun initRecorderLog(app: Application) {
        val packageName = app.applicationInfo.packageName
        val logConfig = LogConfig().apply {
            this.packageName = packageName
            cacheDir = "${app.filesDir.path}/recorder_log_cache"
            logDir = "${app.filesDir.path}/recorder_log"
            consoleEnabled = false
            biz = "eos"
            // 30 * 1024 * 1024 = 31,457,280 bytes per file, and only one file is kept.
            maxFileSize = 30 * 1024 * 1024 // 30M
            maxFileCount = 1
        }
        
        Logger.init(app, logConfig, NoopLogListener())
    }
}
