/*
 * Sends a live heartbeat through HeartBeatRepository and HeartBeatDataSource to the shared test
 * backend, and checks both ends. One end is the request that the backend's LiveArea recorded, the
 * other is the result delivered to the listener. The listener stores either data or error, and
 * awaitMain waits until one of them is set. The backend starts once for the class, and consent()
 * runs before each test.
 */
package com.obronix.common.network.api

import backend.LiveArea
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.streamcomponent.api.entity.HeartBeatListener
import com.obronix.common.streamcomponent.api.entity.HeartbeatEntity
import com.obronix.common.streamcomponent.api.heart.HeartBeatDataSource
import com.obronix.common.streamcomponent.api.heart.HeartBeatRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTestSupport

/** A live's heartbeat (the stream component's request) as the app sends it. */
@RunWith(RobolectricTestRunner::class)
class RequestTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun up() {
            AppTestSupport.startBackend()
        }
    }

    /**
     * JUnit creates a new instance for each test, so both fields start as null.
     */
    private var data: HeartbeatEntity<*>? = null
    private var error: NvwaError? = null

    private val listener = object : HeartBeatListener {
        override fun onNewData(entity: HeartbeatEntity<*>) { data = entity }
        override fun onError(nvwaError: NvwaError) { error = nvwaError }
    }

    @Before
    fun start() {
        AppTestSupport.consent()
    }

    @Test
    fun aParamEntityReachesTheServerSignedAndItsAnswerComesBackParsed() {
        // The live is registered with the living status so the backend accepts the heartbeat for
        // it.
        val live = LiveArea.Live().apply { liveId = "beat-1"; status = LiveArea.STATUS_LIVING }
        AppTestSupport.backend.area(LiveArea::class.java).lives[live.liveId] = live

        HeartBeatRepository(HeartBeatDataSource()).heartBeat("beat-1", listener)
        AppTestSupport.awaitMain("the answer") { data != null || error != null }

        assertNull(error)
        // heartbeats counts the beats the backend accepted for this live, exactly one here.
        assertEquals(1, live.heartbeats)
        val request = AppTestSupport.backend.requests.last { it.path == "/api/MEDIA_LIVE_HEARTBEAT" }
        assertEquals("POST", request.method)
        assertEquals("beat-1", request.param("live_id"))
        // The timestamp header and the Authorization header starting with the access key and a
        // colon make up the signing the test name refers to.
        assertNotNull(request.header("Client-TimeStamp"))
        assertTrue(request.header("Authorization").startsWith("YOUR_ACCESS_KEY:"))
    }

    @Test
    fun aServerErrorComesBackAsNvwaErrorWithItsCode() {
        // An unregistered live id makes the backend answer with CODE_LIVE_NOT_LIVING, which must
        // reach onError with its code and message unchanged.
        HeartBeatRepository(HeartBeatDataSource()).heartBeat("no-such-live", listener)
        AppTestSupport.awaitMain("the error") { data != null || error != null }

        assertEquals(LiveArea.CODE_LIVE_NOT_LIVING, error!!.errorCode)
        assertEquals("直播未开始或已结束", error!!.errorMessage)
    }
}
