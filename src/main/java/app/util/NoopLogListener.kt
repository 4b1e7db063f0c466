/*
 * Logger hook whose before and after callbacks do nothing; passed to Logger.init.
 */
package app.util

import vendor.common.base.log.Logger
/**
 * 空实现的日志监听器
 */
class NoopLogListener : Logger.LogListener {
    override fun beforeLog(level: Int, msg: String, vararg args: Any) {}

    override fun afterLog(level: Int, msg: String, vararg args: Any) {}
}
