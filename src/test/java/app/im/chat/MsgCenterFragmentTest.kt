/*
 * Tests the message center's conversation list in two hosts: as a sheet activity and as a tab of
 * the main screen. The list's first row is a header, followed by one row per conversation, newest
 * first. Rows are read from the adapter and clicked through their view holders. Activities are
 * followed with nextStartedActivity. The sheet test covers opening a chat, opening the system chat
 * from the header, and a delete confirmed in a dialog that also removes the conversation on the
 * server. The tab test checks that nothing loads until the tab is shown, and that changed
 * conversations move and update in place. It also collects uncaught exceptions from every thread
 * and expects none.
 */
package app.im.chat

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.contract.UserNavigator
import app.im.ImTestSupport
import app.im.ImTestSupport.im
import app.im.ImTestSupport.say
import app.list.callback.MsgCenterAdapter
import backend.LongConnArea
import com.wellara.eos.MainActivity
import com.wellara.eos.R
import com.wellara.eos.im_biz.ImChatActivity
import com.wellara.eos.im_biz.MessageCenterActivity
import im.biz.model.ChatMessageItem
import im.biz.model.MessageCenterHeader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import service.registry.ServiceRegistry
import testsupport.AppTestSupport
import java.util.concurrent.CopyOnWriteArrayList

/** The message center's conversation list (MsgCenterFragment) as a bottom sheet and as the main screen's tab. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MsgCenterFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /** Each test is a user on a new device: no conversations stored yet. */
    @Before fun newDevice() = ImTestSupport.restartIm()

    /**
     * Each call takes the next intent from the application's started-activity queue, so calls must
     * follow the order in which activities start.
     */
    private fun started(): Intent = shadowOf(AppTestSupport.app()).nextStartedActivity

    /**
     * The adapter rows, including the header at index 0.
     */
    private fun rows(list: RecyclerView) = (list.adapter as MsgCenterAdapter).getItems()

    @Test
    fun theSheetListsTheConversationsOpensTheChatsAndDeletesOneOnConfirm() {
        val me = AppTestSupport.loginAs("13800001101")
        // The nick is set on the server, so the row shows it rather than something the app worked
        // out itself.
        im.nicks[30201L] = "小美"
        say(30201, me, "在吗")
        say(30201, me, "还在吗")
        // The short pause gives the conversation with 30202 a later time, and the order checked
        // below depends on that.
        Thread.sleep(10)
        say(me, 30202, "好的")
        AppTestSupport.idle(500)
        // The anchor tools' message button opens the list as a sheet over the live room.
        ServiceRegistry.getInstance().get(UserNavigator::class.java).setLoginState(AppTestSupport.app(), true)
        val sheet = Robolectric.buildActivity(MessageCenterActivity::class.java, started()).setup().get()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Three rows: the header plus the two conversations.
        AppTestSupport.awaitMain("the conversations") { rows(list).size == 3 }
        assertTrue(rows(list)[0] is MessageCenterHeader)
        // 30202 comes first because its message is the latest, even though it was the user who
        // sent it.
        assertEquals(listOf(30202L, 30201L), rows(list).drop(1).map { (it as ChatMessageItem).uid })
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("小美", row.findViewById<TextView>(R.id.tvNick).text.toString())
        assertEquals("还在吗", row.findViewById<TextView>(R.id.tvContent).text.toString())
        // Two unread messages from 30201 show as "2". The content shown is the later message.
        assertEquals("2", row.findViewById<TextView>(R.id.tvUnread).text.toString())

        row.performClick()
        val chat = started()
        assertEquals(ImChatActivity::class.java.name, chat.component!!.className)
        assertEquals(30201L, ImChatFragment.currentUser!!.uid)
        // Opened from the sheet, the chat gets the bottom-dialog extra, and the static current
        // user is set to the row's peer.
        assertTrue(chat.getBooleanExtra("is_bottom_dialog_style", false))
        AppTestSupport.idle(600)
        // The header row opens the system chat, flagged as coming from the system and using the
        // header's own uid.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(started().getBooleanExtra("is_from_system", false))
        assertEquals(MessageCenterHeader.SYSTEM_UID, ImChatFragment.currentUser!!.uid)

        // A long click opens a confirm dialog, and confirming it deletes the conversation locally
        // and on the server.
        row.performLongClick()
        AppTestSupport.idle(600)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_dialog_confirm).performClick()
        AppTestSupport.awaitMain("the deletion") { rows(list).size == 2 }
        assertEquals(setOf(30202L), im.conversationsOf(me).keys)
    }

    @Test
    fun asATabItLoadsWhenShownUpdatesTheChangedConversationsInPlaceAndSkipsRoomMessages() {
        // Collects exceptions from any thread; the empty check at the end catches a crash in a
        // background observer that would not fail the test by itself.
        val failures = CopyOnWriteArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        val me = AppTestSupport.loginAs("13800001102")
        say(30203, me, "你好")
        // Gives the conversation with 30204 the later time, so it is listed first.
        Thread.sleep(10)
        say(30204, me, "在吗")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.idle(500)
        val fragment = main.supportFragmentManager.findFragmentByTag("message") as MsgCenterFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The tab starts hidden, and its list stays empty until it is shown.
        assertFalse(fragment.isVisible)
        assertEquals(0, list.adapter?.itemCount ?: 0)
        main.findViewById<View>(R.id.bottom_tab_layout).findViewWithTag<View>("message").performClick()
        AppTestSupport.awaitMain("the conversations") { list.adapter?.itemCount == 3 }
        // Each row becomes (peer, last content, status). In these steps the status follows the
        // peer's unread count: 1 after one message, 2 after a second, 0 after the chat is read.
        fun shown() = rows(list).drop(1).map { it as ChatMessageItem }.map { Triple(it.uid, it.content, it.status) }
        assertEquals(listOf(Triple(30204L, "在吗", 1), Triple(30203L, "你好", 1)), shown())

        // A room's message comes on the same event: the IM observer skips it and goes on.
        val conn = AppTestSupport.backend.area(LongConnArea::class.java).longConn
        conn.deliverToUser(me, conn.roomMessage("3112", 0, "cr.jrsys", JSONObject().put("content", "查看直播预告").put("url", "eos://liveannouncelist")))
        // One peer writes again while the tab shows.
        say(30203, me, "又来了")
        AppTestSupport.awaitMain("the new message") { shown().firstOrNull()?.second == "又来了" }
        // 30203 moves to the top with its new text and a count of 2, while 30204 stays unchanged
        // below it.
        assertEquals(listOf(Triple(30203L, "又来了", 2), Triple(30204L, "在吗", 1)), shown())

        // The user reads the other chat, answers and comes back.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val chat = Robolectric.buildActivity(ImChatActivity::class.java, started()).setup()
        AppTestSupport.idle(1000)
        chat.get().findViewById<EditText>(R.id.edtInput).setText("在的")
        chat.get().findViewById<View>(R.id.txtSend).performClick()
        // The reply already updates and moves the row while the chat is still open.
        AppTestSupport.awaitMain("the answer") { shown().firstOrNull()?.second == "在的" }
        chat.pause().stop().destroy()
        AppTestSupport.idle(500)
        // Leaving the chat clears 30204's count to 0, and its reply keeps it at the top.
        assertEquals(listOf(Triple(30204L, "在的", 0), Triple(30203L, "又来了", 2)), shown())
        assertEquals(listOf<Throwable>(), failures)
    }
}
