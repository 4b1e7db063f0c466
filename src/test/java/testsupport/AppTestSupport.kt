package testsupport

import android.app.Application
import android.os.Looper
import app.login.LoginViewModel
import app.init.AppInitializer
import backend.BackendServer
import com.obronix.common.serviceinfo.ServiceInfoManager
import backend.LoginArea
import org.junit.Assert.assertEquals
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

    /**
     * The app once the user has accepted the privacy terms: what the acceptance runs
     * (AppInitializer.init3: service info, the common services, the tracker), and the service-info
     * list fetched from the backend replacement.
     */
    fun consent(): Application = app().also {
        if (consentedApp === it) return it
        consentedApp = it
        AppInitializer.init3(it)
        awaitMain("the service-info list") { ServiceInfoManager.getInstance().getUrl(KEY) == backend.urlOf(KEY) }
    }

    private const val KEY = "CLIENT_LOG_UPLOAD"
    /** The app instance consent() ran for (once per app: a second init3 would start it all twice). */
    private var consentedApp: Application? = null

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

    /**
     * Logs [phone] in the way the login screen does (code request, the code the SMS brings, login)
     * and waits until the login state holds the user; returns the uid. Runs [consent] first.
     */
    fun loginAs(phone: String): Long {
        consent()
        val login = LoginViewModel.getInstance()
        var sent: Boolean? = null
        login.sendCodeForLogin(phone, object : LoginViewModel.VerifyCodeListener {
            override fun onSuccess() { sent = true }
            override fun onFailure() { sent = false }
        })
        awaitMain("the login code for $phone") { sent != null }
        assertEquals("code sent to $phone", true, sent)
        var done: Boolean? = null
        login.login(phone, backend.area(LoginArea::class.java).lastCode(phone), object : LoginViewModel.LoginListener {
            override fun onSuccess() { done = true }
            override fun onFailure() { done = false }
        })
        awaitMain("the login of $phone") { done != null }
        assertEquals("login of $phone", true, done)
        val uid = backend.area(LoginArea::class.java).userByPhone(phone).uid
        awaitMain("the login state of $phone") { login.getUidOrZero() == uid }
        return uid
    }
}
