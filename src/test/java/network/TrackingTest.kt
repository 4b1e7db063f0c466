package network

import app.tracking.TrackingManager
import backend.BackendServer
import backend.TrackingArea
import com.wellara.eos.basecomponent.track.code.TrackZttMeItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = NetworkTestSupport.startBackend(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun aTrackAnnotatedEventIsRecordedAndUploaded() {
        TrackingManager.init(RuntimeEnvironment.getApplication(), "test-cv")
        TrackingManager.sendTrackData(TrackZttMeItem().apply { itemcode = "2" })

        val events = server.area(TrackingArea::class.java).events
        NetworkTestSupport.awaitMain("the upload") { events.isNotEmpty() }
        val event = events.first()
        assertEquals("ztt_me_item", event.get("eventId").asString)
        assertEquals("click", event.get("type").asString)
        assertEquals("2", event.getAsJsonObject("info").get("itemcode").asString)
    }
}
