/*
 * Gets the anchor's push view from LiveStreamService and walks it through its lifecycle. Preview
 * and push are requested first, but the engine starts sending only once the texture view reports a
 * surface. A hidden window pauses sending and a visible one resumes it, and detaching the view
 * stops the push and drops the engine. Engine events are recorded through a StreamEventListener,
 * and the main looper, paused in this mode, is idled after the surface and visibility changes so
 * posted work runs before the checks.
 */
package app.stream.service.impl

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.obronix.common.streamcomponent.api.LiveStreamService
import com.obronix.common.streamcomponent.api.entity.StreamEventListener
import com.quavatro.meelivevideo.utilities.SDKToolkit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

/** The anchor's push view from LiveStreamService, driving the media engine through its surface and window. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveStreamServiceImplTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    @Test
    fun pushViewPreviewsPushesPausesAndStops() {
        AppTestSupport.app()
        val service = ServiceRegistry.getInstance().get(LiveStreamService::class.java)
        service.init()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The uid 4242 shows up later as the SDK's UID string.
        val view = service.getPushStreamFrameView(activity, 4242L, "rtmp://127.0.0.1/live/42", 0, 0)
        activity.setContentView(view)
        val events = ArrayList<String>()
        view.registStreamEventListener(object : StreamEventListener {
            override fun onFirstVideoFrame() { events.add("first frame") }
            override fun onStreamBuffering() { events.add("buffering") }
            override fun onStreamContinue() { events.add("continue") }
            override fun onWifiQulityBad() { events.add("bad wifi") }
        })
        // Subscribing starts both requests, but neither can send yet.
        view.startPreview().subscribe()
        view.startPushStream().subscribe()
        // The engine is captured here because the view's videoManager becomes null after detach,
        // while the final check still needs the instance.
        val engine = view.mPushStreamManager.videoManager
        // Nothing is sent before the device gives the view a surface.
        assertFalse(engine.isSending)
        // The surface is delivered by hand with a placeholder SurfaceTexture, sized 720 by 1280,
        // and that size becomes the preview size.
        view.mPushStreamTextureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
        // The sending and first-frame checks below rely on main-thread work posted by the surface
        // callback having run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(engine.isSending)
        assertEquals("4242", SDKToolkit.getUID())
        assertEquals(listOf("first frame"), events)
        assertArrayEquals(intArrayOf(720, 1280), view.mPushStreamManager.previewSize)

        // A hidden window pauses the push; shown again, it resumes.
        view.dispatchWindowVisibilityChanged(View.GONE)
        // The pause is checked without idling the looper, while the resume below is checked only
        // after idling.
        assertFalse(engine.isSending)
        view.dispatchWindowVisibilityChanged(View.VISIBLE)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(engine.isSending)

        // Leaving the window stops the push and releases the engine.
        activity.setContentView(FrameLayout(activity))
        assertFalse(engine.isSending)
        assertNull(view.mPushStreamManager.videoManager)
    }
}
