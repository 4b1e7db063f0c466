package app.base

import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * 以弱引用持有对象，onDestroy 时释放引用
 */
abstract class WeakRefHolder<T> : Lifecycle2 {
    /**
     * A weak reference does not keep the value alive; it may be collected before onDestroy.
     */
    private var ref: Reference<T>? = null

    private fun clearRef() {
        if (ref != null) {
            ref!!.clear()
            ref = null
        }
    }

    fun getValue(): T? {
        return ref?.get()
    }

    /**
     * Replaces any earlier reference without clearing it first.
     */
    fun setValue(t: T) {
        ref = WeakReference(t)
    }

    /**
     * False both when nothing was set and when the value was already collected.
     */
    fun hasValue(): Boolean {
        return ref != null && ref!!.get() != null
    }

    override fun onDestroy() {
        clearRef()
    }
}
