/*
 * Drives the effects processor through one initialisation and two kinds of frames, with a listener
 * that turns each callback into a string in heard. This lets the tests check both the returned
 * texture ids and the order of events. Setup runs in this order: effect listener, render-state
 * listener, initResources with a bit mask of features, a stub frame reader, then the init params
 * and the OpenGL init. The beauty and filter pass is checked before the sticker pass with human
 * action. Finally release is checked to drop the render thread.
 */
package app.effects

import android.graphics.ImageFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTestSupport
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class SenseEffectProcessorTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * Cleared after each phase, so every assertion sees only the events of that phase.
     */
    private val heard = ArrayList<String>()
    /**
     * Each override records the result code, and where there is one, the file path or style, so
     * gift and sticker events can be told apart in the expected lists.
     */
    private val listener = object : EffectListener {
        override fun onBeautyInit(tag: String, result: Int) { heard.add("beauty init $result") }
        override fun onFilterInit(tag: String, result: Int) { heard.add("filter init $result") }
        override fun onStickerInit(type: Int, tag: String, result: Int) { heard.add("sticker init $result") }
        override fun onGiftResult(type: Int, gift: String?, result: Int) { heard.add("gift $gift $result") }
        override fun onStickerProcessed(type: Int, sticker: String?, result: Int) { heard.add("sticker $sticker $result") }
        override fun onHandActionResult(type: Int, sticker: String?, action: Long) { heard.add("hand $action") }
        override fun onFilterChanged(style: String?, strength: Float) { heard.add("filter $style $strength") }
        override fun onTextureProcessed(result: Int) { heard.add("beauty $result") }
    }

    @Test
    fun beautyFilterAndStickersAreAppliedPerFrame() {
        val processor = SenseEffectProcessor(AppTestSupport.app())
        val stickers = processor.stickerApi
        val effects = processor.effectApi
        stickers.setEffectListener(listener)
        effects.onRenderStateChanged(object : RenderStateListener {
            override fun onStRenderOpened() { heard.add("render open") }
            override fun onStRenderClosed() { heard.add("render close") }
        })
        // The four flags are OR-ed into one bit mask, so a single call initialises all four
        // features.
        processor.initResources(SenseEffectProcessor.FLAG_HUMAN_ACTION or SenseEffectProcessor.FLAG_BEAUTY or
                SenseEffectProcessor.FLAG_FILTER or SenseEffectProcessor.FLAG_FACE_STICKER)
        // The stub returns 100 for every byte frame and hands texture ids back unchanged, so no
        // real camera data is involved.
        processor.setFrameReader(object : FrameReader {
            override fun readFrame(isYuv: Boolean, buffer: ByteBuffer, matrix: FloatArray?) = 100
            override fun readTexture(textureId: Int) = textureId
        })
        val params = FrameParams().apply { width = 64; height = 48; format = ImageFormat.NV21 }
        effects.onInitParams(params)
        effects.onInitOpenGl(params)
        // The expected order is beauty, then sticker, then filter, not the order in which the
        // flags were combined.
        assertEquals(listOf("beauty init 0", "sticker init 0", "filter init 0"), heard)
        heard.clear()

        // a frame: the beauty pass with the slider values, then the chosen filter
        stickers.setBeautyParam(0, 0.5f)
        stickers.setPendingFilterStyle("/filters/warm.model")
        stickers.setPendingFilterStrengthValue(0.8f)
        // NV21 needs width*height*3/2 bytes: 64*48 = 3072 luma bytes plus 1536 chroma bytes, 4608
        // in all.
        val frame = ByteArray(64 * 48 * 3 / 2)
        // The filter runs last in the frame, so the returned texture is the filter's output
        // texture.
        assertEquals(processor.filterTextureId[0], effects.processBytes(frame, 0, false))
        assertEquals(0.5f, stickers.beautyParamsCopy[0])
        assertEquals(listOf("beauty 0", "filter /filters/warm.model 0.8"), heard)
        heard.clear()

        // a sticker, drawn once the render is open
        assertEquals(1, stickers.addCommonGift("/stickers/cat.zip"))
        stickers.setRenderMode(true)
        stickers.setTrackerReadyFlag(true)
        // With render mode on and the tracker flagged ready, the frame goes through the sticker
        // pass and returns the face-sticker texture.
        assertEquals(processor.faceStickerTextureId[0], effects.processBytesWithHumanAction(frame, 7))
        stickers.setRenderMode(false)
        // The render-open and sticker events are each heard twice, and closing render mode adds
        // one close event at the end.
        assertEquals(listOf("gift /stickers/cat.zip 1", "render open", "render open",
                "sticker /stickers/cat.zip 0", "sticker /stickers/cat.zip 0", "render close"), heard)

        effects.release()
        // After release, the processor holds no render thread.
        assertNull(processor.renderThread)
    }
}
