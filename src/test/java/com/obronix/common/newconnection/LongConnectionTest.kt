/*
 * Runs the app's long connection against the backend's LongConnServer. login() sets 1-second
 * heartbeats, logs in and waits until the client reports a connection and the server lists the uid
 * online. The tests send packets through NewConnectionService, push messages from the server, drop
 * the link, and drive RoomConnSendManager and RoomMsgCenter. After each test, logout through
 * NvwaCommonService ends the session, so the next test starts from a fresh login.
 */
package com.obronix.common.newconnection

import android.os.Looper
import app.longconn.ConnectionConfig
import app.longconn.ConnectionManager
import app.longconn.core.config.ConnectionInfo
import app.longconn.session.Session
import app.room.msg.filter.RoomConnSendManager
import app.room.msg.observer.RoomMsgCenter
import backend.LongConnArea
import com.obronix.common.core.api.NvwaCommonService
import com.obronix.common.newconnection.api.NewConnectionService
import com.obronix.common.newconnection.api.entity.MsgItemResEntity
import com.obronix.common.roomcomponent.api.ConnMessageEntity.EnterRoomEntity
import com.obronix.common.roomcomponent.api.ConnMessageEntity.LeaveRoomEntity
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener
import com.obronix.common.roomcomponent.api.RoomCallback
import core.framework.longlink.message.observer.MessageListener
import core.framework.longlink.send.callback.SendCallback
import longconn.LongConnServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.registry.ServiceRegistry
import testsupport.AppTestSupport
import java.util.function.Supplier

/** The long connection as the app runs it: started by the login, used by the other areas. */
@RunWith(RobolectricTestRunner::class)
class LongConnectionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun up() {
            AppTestSupport.startBackend()
        }
    }

    private var uid = 0L
    /**
     * These are getters, so every use fetches the current service or state instead of a value
     * captured at construction.
     */
    private val connection get() = ServiceRegistry.getInstance().get(NewConnectionService::class.java)
    private val common get() = ServiceRegistry.getInstance().get(NvwaCommonService::class.java)
    private val connected get() = ConnectionManager.getInstance().state.isConnected

    /** Logs in as the login screen does; the login starts the connection. */
    private fun login(): LongConnServer {
        val area = AppTestSupport.backend.area(LongConnArea::class.java)
        area.heartbeatInterval = 1
        uid = AppTestSupport.loginAs("13800005150")
        // Both sides must agree before a test goes on: the client's state says connected, and the
        // server lists the uid online.
        AppTestSupport.awaitMain("the connection") { connected && area.longConn.isOnline(uid) }
        return area.longConn
    }

    @After
    fun logout() {
        common.logout()
    }

    @Test
    fun theClientConnectsLogsInAndStaysUpOnHeartbeats() {
        val server = login()
        // The first login stored the server's connection config (1 s heartbeats); the next runs on it.
        AppTestSupport.loginAs("13800005150")
        AppTestSupport.awaitMain("heartbeats") { server.heartbeatsOf(uid) >= 2 }
        assertTrue(connected && server.isOnline(uid))
    }

    @Test
    fun aPacketSentWithACallbackReachesTheServerAndTheCallbackHearsSuccessOrFailure() {
        val server = login()
        val results = ArrayList<Any>()
        val callback = object : SendCallback {
            override fun onSuccess(response: JSONObject) { results.add(response) }
            override fun onFail(code: Int, throwable: Throwable?) { results.add(code) }
        }
        val message = JSONObject().put("b", JSONObject().put("ev", "c.ping")).put("n", 1)

        connection.send(message, callback)
        AppTestSupport.awaitMain("the answer") { results.size == 1 }
        assertEquals("c.ping", (results[0] as JSONObject).getJSONObject("b").getString("ev"))
        assertEquals(1, server.received.last().getInt("n"))

        common.logout()
        connection.send(message, callback)
        AppTestSupport.awaitMain("the failure") { results.size == 2 }
        assertEquals(Session.ERROR_NOT_CONNECTED, results[1])
    }

    @Test
    fun aMessageTheServerDeliversReachesTheListenerOnTheMainThread() {
        val server = login()
        val heard = ArrayList<Thread>()
        // Only the packet numbered 7 is recorded, so other traffic reaching the listener doesn't
        // count.
        val listener = MessageListener { if (it.optInt("n") == 7) heard.add(Thread.currentThread()) }
        connection.registerMsgDataCenterObserver(listener)
        try {
            assertTrue(server.deliverToUser(uid, JSONObject().put("b", JSONObject().put("ev", "s.push")).put("n", 7)))
            AppTestSupport.awaitMain("the message") { heard.isNotEmpty() }
            // The listener must be called on the main looper's thread.
            assertSame(Looper.getMainLooper().thread, heard[0])
        } finally {
            // Unregistering in finally keeps a failed wait from leaving the listener behind for
            // later tests.
            connection.unregisterMsgDataCenterObserver(listener)
        }
    }

    @Test
    fun afterTheServerDropsTheConnectionTheClientReconnectsAndEntersItsRoomAgain() {
        val server = login()
        // Counts the c.jr packets for room-r in everything the server has received. Counting
        // relative to the count taken first ignores earlier traffic.
        fun enters() = server.received.count { it.optString("liveid") == "room-r" && it.getJSONObject("b").optString("ev") == "c.jr" }
        val before = enters()
        RoomConnSendManager.getInstance().enterRoom(EnterRoomEntity(uid, 1, "room-r", 1, ""), null)
        AppTestSupport.awaitMain("the enter message") { enters() == before + 1 }

        // After the server drops the link, the client must notice, reconnect by itself and send
        // the room enter again, which makes one more c.jr.
        server.disconnect(uid)
        AppTestSupport.awaitMain("the drop") { !connected }
        AppTestSupport.awaitMain("the reconnect") { connected && server.isOnline(uid) }
        AppTestSupport.awaitMain("the enter message again") { enters() == before + 2 }
        RoomConnSendManager.getInstance().leaveRoom(LeaveRoomEntity(uid, 1, "room-r"), null)
    }

    @Test
    fun theConnectionServiceCarriesTheRoomAreasMessages() {
        val server = login()
        var entered: JSONObject? = null
        val heard = ArrayList<MsgItemResEntity>()
        // onSuccess with a result marks the enter as accepted, and the server must then list the
        // uid among room-o's members.
        RoomConnSendManager.getInstance().enterRoom(EnterRoomEntity(uid, 1, "room-o", 1, ""), object : RoomCallback {
            override fun onSuccess(result: JSONObject) { entered = result }
            override fun onFail(code: Int, throwable: Throwable?) {}
        })
        RoomMsgCenter.getInstance().addListener(object : LiveRoomMsgListener {
            override fun onHandleMessage(liveId: String, entity: MsgItemResEntity) { heard.add(entity) }
            override fun onHandleRoomDestroy(liveId: String) {}
        })
        AppTestSupport.awaitMain("entering the room") { entered != null }
        assertTrue(server.roomMembers("room-o").contains(uid))

        // A cr.pub message sent to room-o must reach RoomMsgCenter's listeners as a
        // MsgItemResEntity of that type.
        server.deliverToRoom("room-o", server.roomMessage("room-o", 77, "cr.pub", JSONObject().put("content", "你好")))
        AppTestSupport.awaitMain("the room message") { heard.any { it.type == "cr.pub" } }
        RoomConnSendManager.getInstance().leaveRoom(LeaveRoomEntity(uid, 1, "room-o"), null)
    }

    @Test
    fun aConnectionThatKeepsFailingIsTriedAgainUpToTheRetryLimit() {
        var attempts = 0
        val config = ConnectionConfig(ConnectionInfo.create(1)).apply {
            retryLimit = 2
            ipSupplier = Supplier { attempts++; null }
        }
        ConnectionManager.getInstance().start(AppTestSupport.app(), config)
        AppTestSupport.awaitMain("the retries") { attempts == 3 }
        // The longer idle checks that no fourth attempt follows and that the client stays
        // disconnected.
        AppTestSupport.idle(3500)
        assertEquals(3, attempts)
        assertTrue(!connected)
    }
}
