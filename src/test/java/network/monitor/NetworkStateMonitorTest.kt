/*
 * Checks NetworkStateMonitor's networkStatus value as Robolectric's connectivity shadow reports a
 * loss and then Wi-Fi. After changing the active network, the test calls the registered network
 * callbacks itself. It steps the paused looper to see when each change is published.
 */
package network.monitor

import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkInfo
import testsupport.AppTestSupport

/** The connectivity status UtilitiesInit starts: 1 none, 2 Wi-Fi, 3 mobile. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NetworkStateMonitorTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    @Test
    fun connectivityChangesArePublished() {
        val connectivity = shadowOf(AppTestSupport.app().getSystemService(ConnectivityManager::class.java))
        val status = NetworkStateMonitor.networkStatus!!
        // The starting status is 3, mobile.
        assertEquals(3, status.value)
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(null) }
        // After a loss the status stays at 3 for 1.5 s; another 0.6 s, 2.1 s in all, publishes 1.
        AppTestSupport.idle(1500)
        assertEquals("a loss is published after 2 s", 3, status.value)
        AppTestSupport.idle(600)
        assertEquals(1, status.value)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // A returning Wi-Fi network is published without delay, so idle(0) is enough to see status
        // 2.
        connectivity.networkCallbacks.forEach { it.onAvailable(null) }
        AppTestSupport.idle(0)
        assertEquals(2, status.value)
    }
}
