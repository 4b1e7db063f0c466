/*
 * Drives the room services end to end on a Robolectric main looper against the local backend. An
 * anchor logs in, a living room is placed straight into the backend's live area, and the anchor
 * enters it. The anchor then forbids a user and lifts the forbid, makes and removes an admin,
 * kicks and unkicks, and is finally refused once no longer the anchor. Every listener appends to
 * the one shared list, heard, and each step waits for the next entry before checking it and the
 * backend's state, so the steps must run in this order.
 */
package sdk.room.core.internal.service

import backend.AnchorArea
import backend.LiveArea
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.baselibcomponent.base.BaseDataListener
import com.obronix.common.roomcomponent.api.ConnMessageEntity
import com.obronix.common.roomcomponent.api.RoomCallback
import com.obronix.common.roomcomponent.api.RoomManagementService
import com.obronix.common.roomcomponent.api.RoomService
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity
import com.obronix.common.roomcomponent.api.entity.KickOutResultEntity
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity
import com.obronix.common.roomcomponent.api.listener.AdministratorsListener
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener
import com.obronix.common.roomcomponent.api.listener.ForbidUserListsListener
import com.obronix.common.roomcomponent.api.listener.KickOutResultListener
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsResultListener
import com.wellara.eos.anchor.room.viewmodel.AnchorRoomAdminsViewModel
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import service.registry.ServiceRegistry
import testsupport.AppTestSupport
import testsupport.AppTestSupport.awaitMain

/** Entering a room and managing its members through RoomService and RoomManagementService. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RoomServicesTest {
    companion object {
        /**
         * Starts the backend before Robolectric creates the application, so the app's first
         * requests reach it.
         */
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /** What the listeners heard, in order: data, errors, and room notices. */
    private val heard = ArrayList<Any?>()

    /**
     * Appends each result as it arrives and each error as its error code only, so a refusal can be
     * read back as an Int.
     */
    private open inner class Heard<T> : BaseDataListener<T> {
        override fun onNewData(data: T) { heard.add(data) }
        override fun onError(error: NvwaError?) { heard.add(error!!.errorCode) }
    }
    /**
     * Forbid, Kick, Admin and Lists only bind Heard to the listener types the management calls ask
     * for; Lists serves both the forbidden-users and the administrators lookups.
     */
    private inner class Forbid : Heard<ForbidTalkResultEntity<*>>(), ForbidTalkResultListener<ForbidTalkResultEntity<*>>
    private inner class Kick : Heard<KickOutResultEntity<*>>(), KickOutResultListener<KickOutResultEntity<*>>
    private inner class Admin : Heard<SetUpAdministratorsResultEntity<*>>(), SetUpAdministratorsResultListener<SetUpAdministratorsResultEntity<*>>
    private inner class Lists : Heard<Any?>(), ForbidUserListsListener<Any?>, AdministratorsListener<Any?>

    /**
     * The default count is taken at call time, so it waits for one entry beyond those already
     * heard and returns it: with three entries heard, it waits until there are four and returns
     * heard[3]. A notice arriving in between would take that slot.
     */
    private fun <T> next(what: String, count: Int = heard.size + 1): T {
        awaitMain(what) { heard.size >= count }
        @Suppress("UNCHECKED_CAST") return heard[count - 1] as T
    }

    @Test
    fun enterKickForbidAndAdmins() {
        val anchor = AppTestSupport.loginAs("13800000021")
        val target = 20_0099L
        val lives = AppTestSupport.backend.area(LiveArea::class.java)
        // Putting the live into the backend's map makes the room exist and count as living, with
        // the logged-in user as its anchor, without any start-live request.
        val live = LiveArea.Live().apply { liveId = "room-21"; anchorUid = anchor; status = LiveArea.STATUS_LIVING }
        lives.lives[live.liveId] = live
        val room = ServiceRegistry.getInstance().get(RoomService::class.java)
        val manage = ServiceRegistry.getInstance().get(RoomManagementService::class.java)
        // Notices from the long connection land in heard too, as text carrying the listener's
        // first argument.
        manage.registerForbidTalkConnListener { self, _ -> heard.add("forbid notice $self") }

        room.joinRoom(ConnMessageEntity.EnterRoomEntity(anchor, anchor, live.liveId, 1, ""), object : RoomCallback {
            // Success records the err field of the reply's b object; the first check expects 0
            // there.
            override fun onSuccess(result: JSONObject?) { heard.add(result!!.getJSONObject("b").getInt("err")) }
            override fun onFail(code: Int, t: Throwable?) { heard.add(t) }
        })
        assertEquals(0, next<Int>("the entry"))
        assertTrue(anchor in live.audience)
        assertEquals(live.liveId, room.roomId)

        val anchors = AppTestSupport.backend.area(AnchorArea::class.java)
        manage.forbidTalk(ConnMessageEntity.ForbidParamEntity<Any>(target, anchor, live.liveId), ForbidTalkResultEntity::class.java, Forbid())
        // The result (HTTP) and the room's notice (long connection) come in either order.
        awaitMain("the forbid and its notice") { heard.size >= 3 }
        // heard[0] holds the entry's 0, so the forbid result sits in slot 1 or 2 depending on
        // arrival order.
        assertTrue("$heard", heard[1] is ForbidTalkResultEntity<*> || heard[2] is ForbidTalkResultEntity<*>)
        assertTrue("$heard", "forbid notice false" in heard)
        manage.getForbidUsers(live.liveId, ForbidUserLists::class.java, Lists())
        assertEquals(listOf(target), next<ForbidUserLists>("the forbidden").forbidList.map { it.uid })
        // Same parameters as the forbid; afterwards the forbidden list kept by the backend must be
        // empty.
        manage.ixriVioTalk(ConnMessageEntity.ForbidParamEntity<Any>(target, anchor, live.liveId), ForbidTalkResultEntity::class.java, Forbid())
        // Only waits for the reply; its content is not checked, the backend's state is.
        next<Any>("the unforbid")
        assertTrue(anchors.forbiddenOf(live.liveId).isEmpty())

        manage.setUpAdministrator(ConnMessageEntity.SetUpAdministratorParamEntity<Any>(target, anchor, live.liveId),
            SetUpAdministratorsResultEntity::class.java, Admin())
        next<Any>("the new admin")
        manage.getAdministrators(live.liveId, AnchorRoomAdminsViewModel.AdministratorEntity::class.java, Lists())
        assertEquals(1, next<AnchorRoomAdminsViewModel.AdministratorEntity>("the admins").administratorList.size)
        manage.cancelAdministrator(ConnMessageEntity.SetUpAdministratorParamEntity<Any>(target, anchor, live.liveId),
            SetUpAdministratorsResultEntity::class.java, Admin())
        next<Any>("the removed admin")
        assertTrue(anchors.adminsOf(live.liveId).isEmpty())

        manage.kickOut(ConnMessageEntity.KickOutParamEntity<Any>(target, anchor, live.liveId), KickOutResultEntity::class.java, Kick())
        next<Any>("the kick")
        assertTrue(target in live.kicked)
        manage.unKickOut(ConnMessageEntity.KickOutParamEntity<Any>(target, anchor, live.liveId), KickOutResultEntity::class.java, Kick())
        next<Any>("the unkick")
        assertTrue(live.kicked.isEmpty())

        // Only the anchor or an admin may manage the room: the server's refusal reaches the listener.
        live.anchorUid = target
        manage.forbidTalk(ConnMessageEntity.ForbidParamEntity<Any>(anchor + 1, anchor, live.liveId), ForbidTalkResultEntity::class.java, Forbid())
        // The error arrives through Heard's onError, so heard holds just its code, which is
        // compared with the backend's constant.
        assertEquals(LiveArea.CODE_LIVE_NOT_LIVING, next<Int>("the refusal"))
    }
}
