package app.util

/**
 * 空白字符串判断
 */
object BlankChecks {

    /**
     * Null, empty and whitespace-only text are blank.
     */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}
