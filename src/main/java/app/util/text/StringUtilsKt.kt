/*
 * Helpers that run a block only on non-blank or non-empty text, and that measure or shorten
 * strings by their GBK-encoded byte length.
 */
package app.util.text

import java.nio.charset.Charset

fun String?.ifNotBlank(action: String.() -> Unit) {
    if (this == null || this.isBlank()) {
        return
    }
    action(this)
}

fun String?.ifNotEmpty(action: String.() -> Unit) {
    if (this == null || this.isEmpty()) {
        return
    }
    action(this)
}

fun String?.gbkLength(): Int {
    if (this == null || this.isEmpty())
        return 0
    return this.toByteArray(Charset.forName("GBK")).size
}

fun String.truncateToGbkLength(maxLength: Int): String {
    var srcStr = this
    // Drops one trailing character per pass until the byte count fits; for example, four Chinese
    // characters (8 GBK bytes) with maxLength 5 go 8, 6, 4 and end as two characters.
    while (srcStr.gbkLength() > maxLength) {
        srcStr = srcStr.substring(0, srcStr.length - 1)
    }
    return srcStr
}
