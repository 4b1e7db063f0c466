package testsupport

import android.app.Application
import android.os.Looper
import backend.BackendServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the job tests share. They run the app as it joins itself: the manifest's EOSApplication with
 * all its components, against the backend replacement, which [startBackend] starts from a test
 * class's @BeforeClass, before the application is created, so that the app's first requests reach it.
 */
object AppTestSupport {
    private var server: BackendServer? = null

    @JvmStatic
    @Synchronized
    fun startBackend(): BackendServer = server ?: BackendServer.startLocal().also { server = it }

    val backend: BackendServer get() = startBackend()

    /** The app as a device gives it: with a folder for native libraries (Fresco's loader reads it). */
    fun app(): Application = RuntimeEnvironment.getApplication().also {
        if (it.applicationInfo.nativeLibraryDir == null) it.applicationInfo.nativeLibraryDir = it.filesDir.path
    }

    /** Runs the main looper (and real time, for background threads) until [condition] holds. */
    fun awaitMain(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Lets [ms] pass on the main looper's clock and the real one. */
    fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(step)
            left -= step
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
