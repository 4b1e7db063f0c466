/*
 * Tests location through AMapLocationClient.deliverLocation, which hands a fix to whoever is
 * listening. The first test logs in and expects the fix's adCode to reach the backend under that
 * user's uid. The second starts the foreground AMapService through LocationRelay and runs it by
 * hand. It checks that the service starts its client and shows a notification, and that after one
 * fix it relays that same object, stops the client and leaves the foreground.
 */
package com.wellara.eos.basecomponent.location

import android.app.Notification
import app.location.LocationRelay
import backend.PushUpdateArea
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testsupport.AppTestSupport

/**
 * Location through the AMap stand-in (a fix is handed in with AMapLocationClient.deliverLocation):
 * the upload started at login, and the foreground location service.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LocationTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * Builds a fix that carries only a provider and an adCode, the field the upload is checked
     * against.
     */
    private fun fix(adCode: String) = AMapLocation("gps").apply { this.adCode = adCode }

    @Test
    fun loginUploadsTheFix() {
        val uid = AppTestSupport.loginAs("13800000091")
        AMapLocationClient.deliverLocation(fix("110105"))
        val area = AppTestSupport.backend.area(PushUpdateArea::class.java)
        AppTestSupport.awaitMain("the location upload") { area.locations[uid] == "110105" }
    }

    @Test
    fun foregroundServiceRelaysOneFixAndStops() {
        val app = AppTestSupport.app()
        var relayed: AMapLocation? = null
        LocationRelay.startLocationService(app) { relayed = it }
        // Draining nextStartedService drops every queued service before the match; first throws if
        // no AMapService start was queued.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == AMapService::class.java.name }
        // create then startCommand follows the order the system uses, and the service must be in
        // the foreground with its client started before any fix arrives.
        val service = Robolectric.buildService(AMapService::class.java, intent).create().startCommand(0, 1).get()
        val notice = shadowOf(service).lastForegroundNotification
        assertEquals("定位服务正在运行...", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(service.locationClient.isStarted)
        val fix = fix("440305")
        AMapLocationClient.deliverLocation(fix)
        // assertSame requires the exact delivered object, not an equal copy.
        assertSame(fix, relayed)
        assertFalse(service.locationClient.isStarted)
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
