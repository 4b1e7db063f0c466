/*
 * Runs the IM service end to end under Robolectric with a paused main looper. The backend starts
 * once per class, and before each test the IM database is reopened, so every test begins with
 * nothing stored. Messages are pushed through the server. Results are read back through the
 * service's callbacks, polling the main looper until they arrive. The tests cover unread counts
 * and sent messages across a database reopen, the anchor tools dialog's red dot, ChatManager's
 * merging of first-screen and pushed messages, and the DAO's per-peer latest version.
 */
package app.contacts.handler

import android.support.v4.app.FragmentActivity
import android.view.View
import app.anchor.dialog.IxrivioDialog
import app.chat.db.ChatDb
import app.im.ImTestSupport
import app.im.ImTestSupport.say
import app.im.callback.ContactListCallback
import app.im.callback.MessageCallback
import app.im.chat2.ChatManager
import app.im.service.ImService
import com.obronix.common.im.domain.entity.MsgEntity
import com.obronix.common.im.domain.entity.TxtContentEntity
import com.wellara.eos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import rx.Observable
import rx.schedulers.Schedulers
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

/** The IM core (ImService = ContactsRepository over ChatManager, ConversationManager, RequestQueue and the Room database). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactsRepositoryTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * Closes the open database and swaps in a new provider, so nothing opened by an earlier test
     * carries over.
     */
    @Before fun newDevice() = ImTestSupport.restartIm()

    /**
     * This is a getter, so each use asks the registry again rather than keeping one instance for
     * the whole test.
     */
    private val service get() = ServiceRegistry.getInstance().get(ImService::class.java)

    /** The conversations the service answers: peer to unread count. */
    private fun conversations(): Map<Long, Int> {
        // The value stays null until the callback runs, and awaitMain turns the main looper until
        // then. The null assertion on the list fails the test if the callback hands back nothing.
        // For example, two pushes from 30301 and one from 30302 give {30301=2, 30302=1}.
        var answer: Map<Long, Int>? = null
        service.getContractUsers(ContactListCallback { list -> answer = list!!.associate { it.peer_id to it.unread_count } })
        AppTestSupport.awaitMain("the conversations") { answer != null }
        return answer!!
    }

    @Test
    fun conversationsUnreadCountsAndSentMessagesSurviveARestart() {
        val me = AppTestSupport.loginAs("13800001201")
        say(30301, me, "a1")
        say(30301, me, "a2")
        say(30302, me, "b1")
        // Map equality ignores order, so only the peers and their counts are checked, not how the
        // service sorts them.
        assertEquals(mapOf(30301L to 2, 30302L to 1), conversations())
        var sent: MsgEntity? = null
        // onFailed leaves sent null, so a failed send only shows up as the wait below not being
        // satisfied.
        service.sendMessage(TxtContentEntity().also { it.content = "好" }, 30301, object : MessageCallback {
            override fun onMessageReceived(entity: MsgEntity?) { sent = entity }
            override fun onFailed(code: Int, message: String?) {}
        })
        AppTestSupport.awaitMain("the send") { sent != null }

        // After a restart the server has nothing new for 30302: it comes from the database.
        ImTestSupport.restartIm()
        // 30301 still reports 2 unread after our own reply, so sending does not reset the peer's
        // count.
        assertEquals(mapOf(30301L to 2, 30302L to 1), conversations())
        // The DAO query runs on the io scheduler and toBlocking waits for it, which keeps the
        // query off the test's main thread.
        val stored = Observable.fromCallable { ChatDb.getInstance().chatDao.getMessagesByPeer(30301) }
                .subscribeOn(Schedulers.io()).toBlocking().single()
        // Exactly one stored row for 30301, and its msgid is the one the send callback returned.
        assertEquals(listOf(sent!!.msgid), stored.map { it.msgid })
    }

    @Test
    fun theAnchorToolsRedDotShowsNewMessagesAndReadingTheChatClearsIt() {
        val me = AppTestSupport.loginAs("13800001202")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tools = IxrivioDialog(host, host.supportFragmentManager).also { it.show() }
        // The looper is paused, so the dialog's view setup and its first unread query only run
        // while the test idles.
        AppTestSupport.idle(500)
        val dot = tools.findViewById<View>(R.id.txtMsgCountRedDot)
        assertEquals(View.GONE, dot.visibility)
        say(30303, me, "在吗")
        AppTestSupport.awaitMain("the red dot") { dot.visibility == View.VISIBLE }
        tools.dismiss()

        // Opening the chat and then taking it through pause, stop and destroy stands for reading
        // the chat and leaving it.
        ImTestSupport.openChat(30303, "小李").pause().stop().destroy()
        AppTestSupport.idle(500)
        assertEquals(mapOf(30303L to 0), conversations())
        // A new dialog instance reads the count afresh, so the hidden dot reflects the stored zero
        // and not a stale view.
        val again = IxrivioDialog(host, host.supportFragmentManager).also { it.show() }
        AppTestSupport.idle(500)
        assertEquals(View.GONE, again.findViewById<View>(R.id.txtMsgCountRedDot).visibility)
    }

    @Test
    fun pushesBeforeTheChatsFirstScreenAreHeldAndMessagesShownAreNotShownAgain() {
        val chats = ChatManager.getInstance()
        fun messages(vararg ids: Long) = ArrayList(ids.map { id -> MsgEntity().also { it.msgid = id } })
        // clearCache resets the merge state, so the null below tests a push that arrives before
        // any first screen.
        chats.clearCache()
        assertNull(chats.mergeMessages(ChatManager.MODE_SECOND, messages(5)))
        chats.clearCache()
        assertEquals(listOf(1L, 2L), chats.mergeMessages(ChatManager.MODE_FIRST, messages(1, 2))!!.map { it.msgid })
        // Message 2 already came with the first screen, so only 3 is returned from the push of 2
        // and 3.
        assertEquals(listOf(3L), chats.mergeMessages(ChatManager.MODE_SECOND, messages(2, 3))!!.map { it.msgid })
    }

    @Test
    fun aConversationsSyncStartsAfterItsOwnLatestVersion() {
        fun message(peer: Long, msgid: Long, version: Long) = MsgEntity().also {
            it.peer_id = peer; it.msgid = msgid; it.update_time = 1000; it.version_id = version
            it.content = TxtContentEntity().also { text -> text.content = "好" }
        }
        // The last messages of two conversations share a time; each keeps its own version.
        val latest = Observable.fromCallable {
            val dao = ChatDb.getInstance().chatDao
            // The other peer's message has the higher version (9 against 3) and is inserted first.
            // A lookup that ignored the peer, or went by time alone, would return 9.
            dao.insertMessage(message(30402, 1, 9))
            dao.insertMessage(message(30401, 2, 3))
            dao.getLatestVersionId(30401)
        }.subscribeOn(Schedulers.io()).toBlocking().single()
        assertEquals(3L, latest)
    }
}
