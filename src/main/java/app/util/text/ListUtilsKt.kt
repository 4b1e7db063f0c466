/*
 * Null-tolerant collection helpers: an emptiness check, a block run only on non-empty lists, and
 * an insert that appends when out of range.
 */
package app.util.text

fun <T> Collection<T>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

inline fun <T> List<T>?.ifNotEmpty(action: List<T>.() -> Unit) {
    if (this.isNullOrEmpty()) return
    action(this!!)
}

fun <T> MutableList<T>.insert(index: Int, value: T) {
    // A negative index or one at or past the end appends; for example, 3 on a 3-item list appends.
    when (index < 0 || this.size <= index) {
        true -> this.add(value)
        false -> this.add(index, value)
    }
}
