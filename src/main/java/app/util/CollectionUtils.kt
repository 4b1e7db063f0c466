package app.util

import rx.functions.Func1

/**
 * 集合工具类
 */
object CollectionUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /**
     * Maps each item in order into a new list.
     */
    @JvmStatic
    fun <T, R> map(list: List<T>, mapper: Func1<in T, out R>): List<R> = list.map { mapper.call(it) }
}
