package com.wellara.eos.basecomponent.util.ext

/**
 * Inserts at index, or appends when the index lies past the end of the list.
 */
fun <T> MutableList<T>.insertSafely(index: Int, element: T) {
    if (index in 0..size) {
        add(index, element)
    } else {
        add(element)
    }
}
