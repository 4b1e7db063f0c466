package com.quavatro.meelivevideo.zego

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import app.dispatch.listener.PublishListener
import com.quavatro.meelivevideo.VideoEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import testsupport.AppTestSupport
import testsupport.AppTestSupport.awaitMain

/**
 * The anchor's push stream through AudioLiveImpl on the room client (the engine stand-in): its
 * callbacks come back through the app.dispatch tasks on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AudioLiveImplTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    private val heard = ArrayList<String>()

    /** An anchor (role 1) or a member (role 2) whose engine callbacks and up-layer events are noted. */
    private fun client(name: String, forward: String = ""): AudioLiveImpl {
        val live = AudioLiveImpl()
        live.mForwardUrl = forward
        val engine = live.mPublisherCallback
        live.mPublisherCallback = object : PublishListener by engine {
            override fun onCaptureAudioFirstFrame() { note("$name audio frame"); engine.onCaptureAudioFirstFrame() }
            override fun onCaptureVideoFirstFrame() { note("$name video frame"); engine.onCaptureVideoFirstFrame() }
            override fun onCaptureVideoSizeChangedTo(width: Int, height: Int) { note("$name size ${width}x$height") }
        }
        live.mEventList.add(VideoEvent.EventListener { note("$name event $it") })
        live.initSDK(AppTestSupport.app(), 2)
        return live
    }

    private fun note(what: String) {
        assertTrue("$what off the main thread", Looper.myLooper() == Looper.getMainLooper())
        heard.add(what)
    }

    @Test
    fun anchorPublishesMixesPlaysLinkedStreamAndReconnects() {
        val anchor = client("anchor", "rtmp://127.0.0.1/live/forward/anchor-stream-1001")
        anchor.mPubView = Surface(SurfaceTexture(0))
        anchor.loginRoom("room-1001", "anchor-7-1001", 1)
        awaitMain("the anchor's publish") { anchor.info.inputStreamList.any { it.streamId == "anchor-7-1001" } }
        assertTrue(anchor.isLoginRoom && anchor.mIsPublishing)
        assertTrue(heard.toString(), heard.containsAll(listOf("anchor audio frame", "anchor video frame", "anchor size 144x192")))
        assertTrue(anchor.info.outputUrl.endsWith("?roomid=room-1001"))
        // Every second quality report goes up as the push heartbeat.
        awaitMain("the push heartbeat", 15_000) { "anchor event 4096" in heard }
        assertEquals(15, anchor.mCurFPS)

        // A member links in: the anchor plays its stream and mixes it in.
        val guest = client("guest")
        guest.loginRoom("room-1001", "anchor-7-1001", 2)
        awaitMain("the guest's login") { guest.isLoginRoom }
        guest.startPublish("guest-8-1001")
        awaitMain("the linked stream") { anchor.mOldSavedStreamList.contains("guest-8-1001") }
        // Without a preview view the guest's camera stays off: audio only.
        assertTrue("guest audio frame" in heard && "guest video frame" !in heard)
        assertEquals(listOf("anchor-7-1001", "guest-8-1001"), anchor.info.inputStreamList.map { it.streamId })

        // The network breaks for good: the anchor hears it, logs in again and publishes again.
        anchor.mZegoLiveRoom.breakConnection(-1, true)
        awaitMain("the disconnect") { "anchor event 3" in heard }
        assertFalse(anchor.isLoginRoom)
        awaitMain("the reconnect", 10_000) { anchor.isLoginRoom && anchor.mIsPublishing }

        // Stopping tells the up layer and leaves the room; the guest stops playing the anchor.
        anchor.stopPublish()
        awaitMain("the stop") { "anchor event 19" in heard }
        assertFalse(anchor.isLoginRoom)
    }
}
