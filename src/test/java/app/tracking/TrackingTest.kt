/*
 * After consent, calls RoomTrackLog.trackBannedResult and waits until the test backend's
 * TrackingArea has received an event with id ztt_banned_result. It then checks that the latest
 * such event has type action and carries the uid as the string ban_uid in its info object.
 */
package app.tracking

import app.anchor.track.RoomTrackLog
import backend.TrackingArea
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun up() {
            AppTestSupport.startBackend()
        }
    }

    @Test
    fun aTrackAnnotatedEventIsRecordedAndUploaded() {
        AppTestSupport.consent()

        RoomTrackLog.trackBannedResult(4242)

        val events = AppTestSupport.backend.area(TrackingArea::class.java).events
        AppTestSupport.awaitMain("the upload") { events.any { it.get("eventId").asString == "ztt_banned_result" } }
        val event = events.last { it.get("eventId").asString == "ztt_banned_result" }
        assertEquals("action", event.get("type").asString)
        assertEquals("4242", event.getAsJsonObject("info").get("ban_uid").asString)
    }
}
