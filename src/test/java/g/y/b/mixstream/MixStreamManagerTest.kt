/*
 * Exercises MixStreamManager's two mix calls and its checks on a config, with both listeners
 * writing one line each into heard so that tests compare plain strings. mixStream answers through
 * the config listener with the sequence number passed in. mixStreamWithConfig returns 0 or -1 at
 * once and answers accepted tasks through the event listener. The manager and heard are fields, so
 * each test starts with a fresh pair.
 */
package g.y.b.mixstream

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import testsupport.AppTestSupport
import testsupport.AppTestSupport.awaitMain

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MixStreamManagerTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    private val heard = ArrayList<String>()
    private val manager = MixStreamManager().apply {
        // The line holds the code, the stream id and the sequence number read from info under
        // KEY_REQ_SEQ; after mixStream(config, 3) it reads "config 0 mix-1 3".
        setConfigUpdateListener { code, id, info -> heard.add("config $code $id ${info[MixStreamManager.KEY_REQ_SEQ]}") }
        setMixStreamEventListener { code, id, result -> heard.add("event $code $id ${result.errorCode}") }
    }

    @Test
    fun mixRequestsAreAnswered() {
        val config = MixStreamConfig()
        config.outputStreamId = "mix-1"
        config.inputStreamList.add(MixStreamInput("anchor-7-1001"))
        manager.mixStream(config, 3)
        awaitMain("the config update") { heard.isNotEmpty() }
        assertEquals("config 0 mix-1 3", heard[0])

        val config2 = MixStreamConfig2()
        config2.inputStreams = arrayOf(MixStreamInput("anchor-7-1001"), MixStreamInput("guest-8-1001"))
        config2.outputStreams = arrayOf(MixStreamOutput().apply { url = "rtmp://127.0.0.1/live/mix" })
        // A return of 0 means the config was accepted; the result arrives later as "event 0 task-1
        // 0".
        assertEquals(0, manager.mixStreamWithConfig(config2, "task-1"))
        awaitMain("the mix result") { heard.size == 2 }
        assertEquals("event 0 task-1 0", heard[1])
    }

    @Test
    fun badMixConfigsAreRefusedBeforeTheEngine() {
        val config = MixStreamConfig2()
        // Each -1 comes back at once: for an empty config with an empty task id, an empty input
        // stream id, a 513-character output URL, and a frame rate of 52.
        assertEquals(-1, manager.mixStreamWithConfig(config, ""))
        config.inputStreams = arrayOf(MixStreamInput(""))
        assertEquals(-1, manager.mixStreamWithConfig(config, "task-2"))
        config.inputStreams = arrayOf(MixStreamInput("x".repeat(512)))
        config.outputStreams = arrayOf(MixStreamOutput().apply { url = "x".repeat(513) })
        assertEquals(-1, manager.mixStreamWithConfig(config, "task-2"))
        config.outputStreams = null
        config.videoBitrate = 1
        config.frameRate = 52
        assertEquals(-1, manager.mixStreamWithConfig(config, "task-2"))
        // A frame rate of 51 is accepted along with a 512-character input id and no outputs.
        config.frameRate = 51
        assertEquals(0, manager.mixStreamWithConfig(config, "task-2"))
        AppTestSupport.idle(50)
        // Only the accepted task was heard, so none of the refused configs produced an event.
        assertEquals(listOf("event 0 task-2 0"), heard)
    }
}
