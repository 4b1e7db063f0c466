/*
 * Parses a color string, returning the default (-1, opaque white) whenever parsing throws, e.g. on
 * null or malformed input.
 */
package app.util

import android.graphics.Color

/**
 * 色值解析工具：将字符串解析为颜色整型，失败时返回默认值
 */
object ColorParser {
    @JvmStatic
    fun parseColorOr(color: String?, default: Int = -1): Int = try {
        Color.parseColor(color)
    } catch (_: Exception) {
        default
    }
}
