/*
 * Runnable singleton that clears all StorageManager storage on whichever thread runs it.
 */
package app.user.settings

import cache.storage.StorageManager

/**
 * 执行任务线程体
 */
object CacheClearTask : Runnable {
    override fun run() {
        //  清空缓存文件
        StorageManager.clearAll()
    }
}
