/*
 * Holds one Handler bound to the main looper, created with the companion object and shared by all
 * callers.
 */
package app.util

import android.os.Handler
import android.os.Looper

/**
 * 主线程Handler工具类
 */
class MainHandlerUtil {
    
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        
        /**
         * 获取主线程Handler
         */
        @JvmStatic
        fun getMainHandler(): Handler {
            return mainHandler
        }
    }
}
