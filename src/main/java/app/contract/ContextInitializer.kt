package app.contract

import android.content.Context

/**
 * ContextInitializer - 初始化接口
 *
 * 契约：
 * - 输入：Context
 * - 输出：初始化完成（Unit）
 */
interface ContextInitializer {
    /**
     * Takes a Context and returns nothing; success has no result value.
     */
    fun initialize(context: Context)
}
