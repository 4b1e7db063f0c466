/*
 * Checks that camera settings and the audio aux pull pass through the wrappers to the engine's JNI
 * classes, which keep what they receive in maps keyed by channel. The first test sets four values
 * on channel 1 and reads each one back from those maps. The second test registers a callback,
 * enables aux and waits until the engine has asked the callback for audio.
 */
package g.y.b.camera

import com.zego.zegoavkit2.audioaux.ZegoAudioAuxJNI
import com.zego.zegoavkit2.camera.ZegoCameraExposureMode
import com.zego.zegoavkit2.camera.ZegoCameraFocusMode
import com.zego.zegoavkit2.camera.ZegoCameraJNI
import g.y.b.audioaux.AuxCallbackManager
import g.y.b.frame.FrameBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import testsupport.AppTestSupport
import java.util.concurrent.CopyOnWriteArrayList

/** Camera settings and the audio aux callback, through the engine wrappers to the engine stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CameraControlTest {

    @Test
    fun cameraSettingsReachTheEngine() {
        assertTrue(CameraControl.setFocusPoint(0.25f, 0.75f, 1))
        assertTrue(CameraControl.setFocusMode(ZegoCameraFocusMode.FOCUS_MODE_MACRO, 1))
        // values().last() picks whichever exposure mode is declared last, so the test does not
        // depend on a mode's name.
        assertTrue(CameraControl.setExposureMode(ZegoCameraExposureMode.values().last(), 1))
        assertTrue(CameraControl.setExposureCompensation(-0.5f, 1))
        assertArrayEquals(floatArrayOf(0.25f, 0.75f), ZegoCameraJNI.focusPoints[1], 0f)
        assertEquals(ZegoCameraFocusMode.FOCUS_MODE_MACRO.code, ZegoCameraJNI.focusModes[1])
        assertEquals(ZegoCameraExposureMode.values().last().code, ZegoCameraJNI.exposureModes[1])
        assertEquals(-0.5f, ZegoCameraJNI.exposureCompensations[1], 0f)
    }

    @Test
    fun auxAudioIsPulledThroughTheCallback() {
        val asked = CopyOnWriteArrayList<Int>()
        val aux = AuxCallbackManager()
        // The callback records each requested size and returns an empty FrameBuffer.
        aux.setAuxCallback { size -> asked.add(size); FrameBuffer() }
        assertTrue(aux.enableAux(true))
        AppTestSupport.awaitMain("an aux pull") { asked.isNotEmpty() }
        // The first pull must ask for AUX_BYTES bytes.
        assertEquals(ZegoAudioAuxJNI.AUX_BYTES, asked[0])
        // Turning aux off again stops the pulls after the test.
        aux.enableAux(false)
    }
}
