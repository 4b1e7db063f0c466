package app.base

/**
 * Start, stop, create and destroy hooks; WeakRefHolder implements only onDestroy.
 */
interface Lifecycle2 {
    fun onStart()
    fun onStop()

    fun onCreate()
    fun onDestroy()
}
