/*
 * Takes one anchor's live through LiveSdkService from preparation to close, against the backend's
 * LiveArea and the long connection. The steps depend on one another and must run in order: init
 * and the audience listener, subscribing the public chat, preparing the live over HTTP, attaching
 * the push view and giving it a surface, then starting. After that come the room and stream info,
 * the first heartbeat, the close, and a heartbeat after the close. After each step the backend's
 * live record is checked directly, so both the client's callbacks and the server's state are
 * verified. Callbacks store their results in local variables, and awaitMain turns the paused
 * looper until they are filled.
 */
package app.live.room

import android.graphics.SurfaceTexture
import android.widget.FrameLayout
import app.live.listener.BaseEntityListener
import app.live.listener.JsonDataCallback
import app.live.listener.LiveRoomListener
import app.live.listener.PrepareLiveListener
import app.live.listener.RoomAudiencesListener
import backend.LiveArea
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.livedata.api.live.RoomStreamsInfoEntity
import com.obronix.common.livedata.api.live.StartLiveResultEntity
import com.obronix.common.livesdkcomponent.api.LiveSdkService
import com.obronix.common.livesdkcomponent.entity.CloseLiveEntity
import com.obronix.common.livesdkcomponent.entity.GetRoomAllInfoParam
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity
import com.obronix.common.livesdkcomponent.live.LiveRoomEntity
import com.obronix.common.livesdkcomponent.live.RoomAudiencesEntity
import com.obronix.common.livesdkcomponent.live.StreamLiveDefaultNetworkImpl
import com.obronix.common.pubchats.api.PubChatsService
import com.obronix.common.roomcomponent.api.ConnMessageEntity
import com.obronix.common.streamcomponent.api.entity.HeartBeatListener
import com.obronix.common.streamcomponent.api.entity.HeartbeatEntity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import service.registry.ServiceRegistry
import testsupport.AppTestSupport
import testsupport.AppTestSupport.awaitMain

/** The anchor's live through LiveSdkService, against the backend replacement and the long connection. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveSdkImplTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * Used as onError for every listener where any error should end the test, by throwing with the
     * error's message.
     */
    private val fail: (NvwaError?) -> Unit = { throw AssertionError(it?.errorMessage) }

    @Test
    fun prepareStartHeartbeatInfoAndCloseALive() {
        val uid = AppTestSupport.loginAs("13800000011")
        val sdk = ServiceRegistry.getInstance().get(LiveSdkService::class.java)
        // Runs before any listener is registered or any call is made.
        sdk.init()
        val audience = ArrayList<Long>()
        sdk.registerRoomAudiencesChangeListener(RoomAudiencesEntity::class.java, object : RoomAudiencesListener<RoomAudiencesEntity<*>> {
            // Records every audience count pushed. The check later expects exactly one count of 1,
            // the anchor alone.
            override fun onNewData(data: RoomAudiencesEntity<*>?) { audience.add(data!!.count) }
            override fun onError(error: NvwaError?) = fail(error)
        })
        // The room's public chat starts the message center listening (PublicChatterView does it in the room).
        ServiceRegistry.getInstance().get(PubChatsService::class.java).subcribe()

        var prepared: PrepareLiveEntity<*>? = null
        // This overload, given no container, only asks the server to prepare the live. Its result
        // carries the live id and the publish address used below.
        sdk.prepareLiveRoom(null, StreamLiveDefaultNetworkImpl.PrepareReqParam<Any>("1", "", uid), PrepareLiveEntity::class.java,
            object : PrepareLiveListener<PrepareLiveEntity<*>> {
                override fun onNewData(data: PrepareLiveEntity<*>?) { prepared = data }
                override fun onError(error: NvwaError?) = fail(error)
            })
        awaitMain("the prepared live") { prepared != null }
        // Fetches the server's own record for the live, so status and anchor are read from the
        // backend rather than from the client.
        val live = AppTestSupport.backend.area(LiveArea::class.java).live(prepared!!.live_id)
        assertEquals(LiveArea.STATUS_PREPARED, live.status)
        assertEquals(uid, live.anchorUid)

        // The push view goes into the container and previews once the device gives it a surface.
        val container = FrameLayout(AppTestSupport.app())
        // This overload, with a container and the publish address, builds the push view and places
        // it as the container's first child.
        sdk.prepareLiveRoom(container, uid, prepared!!.publish_addr)
        val view = sdk.pushStreamFrameView!!
        assertSame(view, container.getChildAt(0))
        // Tells the texture view's listener that a 720x1280 surface is ready, as the device would,
        // so that preview can begin.
        view.mPushStreamTextureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
        val beats = ArrayList<Any>()
        // Each heartbeat adds "ok" or the error's code, so the list keeps successes and failures
        // in order.
        view.registHeartEventListener(object : HeartBeatListener {
            override fun onNewData(data: HeartbeatEntity<*>?) { beats.add("ok") }
            override fun onError(error: NvwaError?) { beats.add(error!!.errorCode) }
        })

        // Starting pushes the stream and enters the room.
        val started = ArrayList<Any?>()
        val param = StreamLiveDefaultNetworkImpl.StartLiveReqParam<Any>(live.liveId, "1", 1, 0, uid)
        param.title = "今晚直播"
        // Start is expected to produce two callbacks. One carries the room id; the other carries
        // the JSON with an "err" field under "b". Each adds one entry, so the wait below is for
        // two entries.
        sdk.startLive(param, StartLiveResultEntity::class.java, object : JsonDataCallback<StartLiveResultEntity<*>> {
            override fun onData(data: StartLiveResultEntity<*>?) { started.add(data!!.room_id) }
            override fun onJsonData(data: JSONObject?) { started.add(data!!.getJSONObject("b").getInt("err")) }
            override fun onError(error: NvwaError?) { started.add(error) }
        })
        awaitMain("the start and the entry") { started.size == 2 }
        // The room id equals the live id, and the JSON reports err 0, in that order.
        assertEquals(listOf(live.liveId, 0), started)
        assertEquals(LiveArea.STATUS_LIVING, live.status)
        assertEquals("今晚直播", live.title)
        // The anchor has entered the room and the push manager reports that it is pushing.
        assertTrue(uid in live.audience && view.mPushStreamManager.isPushing)
        awaitMain("the audience count") { audience == listOf(1L) }

        // Its info, over the long connection (the room's) and over HTTP (the stream's).
        var room: LiveRoomEntity<*, *>? = null
        // Room info comes over the long connection, and its title matches the one given at start.
        sdk.fetchRoomInfo(GetRoomAllInfoParam<Any>(uid, uid, live.liveId), LiveRoomEntity::class.java, object : LiveRoomListener<LiveRoomEntity<*, *>> {
            override fun onNewData(data: LiveRoomEntity<*, *>?) { room = data }
            override fun onError(error: NvwaError?) = fail(error)
        })
        awaitMain("the room info") { room != null }
        assertEquals("今晚直播", room!!.roomInfo.title)
        var info: RoomStreamsInfoEntity<*>? = null
        // Stream info is fetched over HTTP directly, without going through the SDK.
        StreamLiveDefaultNetworkImpl().getRoomStreamInfo(live.liveId).subscribe { info = it.resultEntity }
        awaitMain("the stream info") { info != null }
        assertEquals(LiveArea.STATUS_LIVING, info!!.status)

        // The engine's push heartbeat keeps the live up.
        awaitMain("a heartbeat", 15_000) { beats.isNotEmpty() }
        assertEquals(listOf<Any>("ok"), beats)

        var closed: CloseLiveEntity? = null
        // Closing sends a leave-room entity for the anchor in this live.
        sdk.closeLive(ConnMessageEntity.LeaveRoomEntity(uid, uid, live.liveId), CloseLiveEntity::class.java, object : BaseEntityListener<CloseLiveEntity> {
            override fun onNewData(data: CloseLiveEntity?) { closed = data }
            override fun onError(error: NvwaError?) = fail(error)
        })
        awaitMain("the close") { closed != null }
        assertEquals(LiveArea.STATUS_CLOSED, live.status)
        // The close removes the push view from the container and clears the SDK's reference to it.
        assertEquals(0, container.childCount)
        assertNull(sdk.pushStreamFrameView)
        // A heartbeat for the closed live fails, and its listener hears the error.
        awaitMain("the failing heartbeat", 15_000) { beats.size == 2 }
        // The second heartbeat reaches the closed live and comes back with the not-living error
        // code.
        assertEquals(LiveArea.CODE_LIVE_NOT_LIVING, beats[1])
    }
}
