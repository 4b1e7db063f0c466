/*
 * Tests the one-to-one chat screen, opened as the app opens it, against the started backend and
 * its long connection. Each test logs in a fresh user, and the database is reopened before it.
 * History paging is checked by pushing 25 messages, seeing the newest 20, and scrolling to the top
 * for the rest. Sending is tracked through the row's sendStatus: 1 right after the tap, 0 once
 * confirmed, 2 when there is no network. A tap on the failed mark sends the text again. The
 * keyboard test shrinks the display and fires a global layout so the screen can swap its bottom
 * bar.
 */
package app.im.chat

import android.content.Context
import android.net.ConnectivityManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.im.ImTestSupport.chatOf
import app.im.ImTestSupport
import app.im.ImTestSupport.im
import app.im.ImTestSupport.openChat
import app.im.ImTestSupport.say
import app.im.ImTestSupport.texts
import com.wellara.eos.R
import com.wellara.eos.im_biz.ImChatActivity
import com.wellara.eos.im_biz.view.ImMsgStatusView
import im.biz.model.SelfTextChatModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDisplay
import testsupport.AppTestSupport

/** The one-to-one chat (ImChatActivity with ImChatFragment) against the backend replacement and the long connection. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ImChatFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /** Each test is a user on a new device: no conversations stored yet. */
    @Before fun newDevice() = ImTestSupport.restartIm()

    /**
     * Every test chats with this same peer id. Each test logs in as a different user, so histories
     * don't mix.
     */
    private val peer = 30100L

    /**
     * Reads the last adapter row right after the click. This works only because the row is added
     * synchronously when Send is tapped; otherwise the cast would fail.
     */
    private fun send(chat: ImChatActivity, text: String): SelfTextChatModel {
        chat.findViewById<EditText>(R.id.edtInput).setText(text)
        chat.findViewById<View>(R.id.txtSend).performClick()
        return ImChatFragment.getAdapterOf(chatOf(chat)).getItems().last() as SelfTextChatModel
    }

    @Test
    fun historyLoadsMoreAtTheHeadASentTextShowsAtOnceAndTheOtherSideArrives() {
        val me = AppTestSupport.loginAs("13800001001")
        // Odd messages go from me to the peer and even ones come back, 25 in total.
        for (i in 1..25) if (i % 2 == 0) say(peer, me, "m$i") else say(me, peer, "m$i")
        AppTestSupport.idle(1000)
        val chat = openChat(peer, "老王").get()
        // The first screen holds the 20 newest messages, m6 to m25, oldest first.
        assertEquals((6..25).map { "m$it" }, texts(chat))
        // Reaching the head of the list triggers the load of older messages, which brings the
        // total to 25.
        chat.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        AppTestSupport.awaitMain("the older messages") { texts(chat).size == 25 }
        assertEquals((1..25).map { "m$it" }, texts(chat))

        // The padding spaces are sent on purpose; the next line checks that the row holds the
        // trimmed text.
        val row = send(chat, " 你好呀 ")
        assertEquals("你好呀", row.text)
        assertEquals(1, row.sendStatus)
        assertEquals("", chat.findViewById<EditText>(R.id.edtInput).text.toString())
        AppTestSupport.awaitMain("the sent mark") { row.sendStatus == 0 }
        // The server's last stored message went to the peer, and its msgid is written back into
        // the row.
        assertEquals(peer, im.messages.last().to)
        assertEquals(im.messages.last().msgid, row.msgId)

        say(peer, me, "来了")
        AppTestSupport.awaitMain("the other side's message") { texts(chat).last() == "来了" }
        // 25 history messages, plus the one sent, plus the one received, make 27.
        assertEquals(27, texts(chat).size)

        // Restored after the process died, the chat has no peer and closes.
        ImChatFragment.currentUser = null
        assertTrue(Robolectric.buildActivity(ImChatActivity::class.java, chat.intent).setup().get().isFinishing)
    }

    @Test
    fun theKeyboardSwapsTheBottomBarForTheInputRow() {
        AppTestSupport.loginAs("13800001002")
        val chat = openChat(peer, "老王").get()
        chat.findViewById<View>(R.id.chatActionView).performClick()
        AppTestSupport.idle(100)
        // The click on the action view must raise the soft keyboard before any layout change is
        // simulated.
        assertTrue(shadowOf(chat.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
        val bar = chat.findViewById<View>(R.id.bottomBarContainer)
        keyboard(chat, 300)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.llBottomBar).visibility)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.llInputCoontainer).visibility)
        // The bottom margin equals the covered height, so the input row sits just above the
        // keyboard.
        assertEquals(300, (bar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        keyboard(chat, 0)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.llBottomBar).visibility)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.llInputCoontainer).visibility)
        assertEquals(0, (bar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }

    /** The system's keyboard covers [height] px of the window's bottom: the visible part of the screen shrinks. */
    private fun keyboard(chat: ImChatActivity, height: Int) {
        // The display height is set to the decor height minus the keyboard height, and a global
        // layout is dispatched, so the screen's layout listener measures the new visible area.
        val decor = chat.window.decorView
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.height - height)
        decor.viewTreeObserver.dispatchOnGlobalLayout()
    }

    @Test
    fun aTextSentWithoutNetworkIsMarkedFailedAndATapOnTheMarkSendsItAgain() {
        AppTestSupport.loginAs("13800001003")
        val chat = openChat(peer, "老王").get()
        val connectivity = shadowOf(chat.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (chat.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A null active network makes the app see no connection when the text is sent.
        connectivity.setActiveNetworkInfo(null)
        // The server's message count is recorded before the send, to show that the failed send
        // reached nothing.
        val sent = im.messages.size
        val row = send(chat, "在吗")
        // Status 2 marks the failed row, and the network-error toast is shown at the same time.
        assertEquals(2, row.sendStatus)
        assertEquals("当前网络状况异常，请检查后重试", ShadowToast.getTextOfLatestToast())
        assertEquals(sent, im.messages.size)

        connectivity.setActiveNetworkInfo(network)
        // Idling after restoring the network lets the list lay out its rows, so the view holder
        // below exists.
        AppTestSupport.idle(600)
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        // The failed row is the last adapter position, because it was the latest row added.
        val holder = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!
        holder.itemView.findViewById<ImMsgStatusView>(R.id.statusView).errorView.performClick()
        // The tap puts the row back to pending (1) before the server confirms it with 0.
        assertEquals(1, row.sendStatus)
        AppTestSupport.awaitMain("the resent text") { row.sendStatus == 0 }
        // The server stores the text under a "content" key, the same JSON shape that say sends.
        assertEquals("在吗", im.messages.last().content.asJsonObject.get("content").asString)
    }
}
