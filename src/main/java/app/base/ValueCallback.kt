package app.base

/**
 * Single-method callback that receives one value of type T.
 */
interface ValueCallback<T> {
    fun accept(value: T)
}
