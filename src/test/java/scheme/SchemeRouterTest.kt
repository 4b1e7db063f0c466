/*
 * Sends links through the UriNavigator from the service registry and checks which screen starts,
 * what extras it gets, and which toasts, dialogs and broadcasts follow. page builds a
 * WebViewActivity for a test URL to act as the calling screen. started takes the next intent the
 * application started, or null if there is none. Links that need a logged-in user, a web page or
 * server data are tested both with and without that condition, and started confirms what was or
 * was not launched.
 */
package scheme

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.TextView
import app.contract.UriNavigator
import app.login.LoginViewModel
import app.ui.dialog2.ConfirmDialog
import app.web.WebViewFragment
import com.wellara.eos.anchor.notice.CreateNoticeActivity
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListActivity
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.im_biz.ImChatActivity
import com.wellara.eos.MainActivity
import com.wellara.eos.storeaptitudecomponent.AptitudeActivity
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyActivity
import com.wellara.eos.userpagecomponent.invite.InviteAnchorActivity
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import app.im.chat.ImChatFragment
import mall.main.ui.MallFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

/**
 * Links through the app's UriNavigator (DefaultUrlNavigator → SchemeUtils → SchemeRouter), as the
 * mine grids, banners, pushes and web pages hand them over.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SchemeRouterTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * A getter, so the navigator is looked up on every use rather than once at construction.
     */
    private val nav get() = ServiceRegistry.getInstance().get(UriNavigator::class.java)

    /** A web page: the screen most links come from. */
    private fun page(): WebViewActivity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(AppTestSupport.app(), WebViewActivity::class.java)
                    .putExtra(WebViewActivity.KEY_ARGUMENTS, WebViewFragment.createArguments("https://h5.test/p"))).setup().get()

    /**
     * Returns null when nothing was started, which the negative cases rely on.
     */
    private fun started(): Intent? = shadowOf(AppTestSupport.app()).nextStartedActivity

    @Test
    fun httpLinkOpensWebPageWithAtomParams() {
        // The link is percent-encoded; the navigator decodes it, opens a web page and adds
        // parameters after the existing query, so the URL must start with "?b=1&" and include cv=
        // and uid=.
        nav.openUrl(AppTestSupport.app(), "https%3A%2F%2Fh5.test%2Fa%3Fb%3D1")
        val intent = started()!!
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val url = intent.getBundleExtra(WebViewActivity.KEY_ARGUMENTS)!!.getString(WebViewFragment.URL_KEY)!!
        assertTrue(url, url.startsWith("https://h5.test/a?b=1&") && url.contains("cv=") && url.contains("uid="))
    }

    @Test
    fun onlyExactSchemeHostAndEmptyPathMatch() {
        // The msg parameter is decoded before the toast is shown.
        nav.openUrl(AppTestSupport.app(), "eos://toast?msg=%E4%BD%A0%E5%A5%BD")
        assertEquals("你好", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Each link differs from the working one in a single way: scheme case, host case, an added
        // path, an unknown host, or no msg. None may show a toast or start a screen.
        for (link in listOf("EOS://toast?msg=a", "eos://Toast?msg=a", "eos://toast/x?msg=a", "eos://nosuch?msg=a", "eos://toast")) {
            nav.openUrl(AppTestSupport.app(), link)
        }
        assertEquals(0, ShadowToast.shownToastCount())
        assertNull(started())
    }

    @Test
    fun linksOpenTheScreensOfOtherAreasWithTheirParameters() {
        val uid = AppTestSupport.loginAs("13800000701")
        val page = page()
        // Consumes any intent that building the page queued, so later started calls see only each
        // link's screen.
        started()
        val cases = listOf(
                "eos://toAnchorLive" to PrepareRoomActivity::class.java,
                "eos://faceverify" to FaceVerifyActivity::class.java,
                "eos://inviteanchor?url=https%3A%2F%2Fh5.test%2Finvite" to InviteAnchorActivity::class.java,
                "eos://fillinformation" to AptitudeActivity::class.java,
                "eos://main?pname=mall&status=1" to MainActivity::class.java,
                "eos://liveannounce" to CreateNoticeActivity::class.java,
                "eos://liveannouncelist" to LiveNoticeListActivity::class.java,
                "eos://liveannouncedetail?liveAnnounceID=77" to LiveNoticeDetailActivity::class.java,
                "eos://myshop?uid=20002" to ShopActivity::class.java)
        // Each link must start its screen, and the assertion message names the link that failed.
        val intents = cases.map { (link, screen) ->
            nav.openUri(page, android.net.Uri.parse(link))
            started()!!.also { assertEquals(link, screen.name, it.component!!.className) }
        }
        // Extras are read by index into cases: the decoded invite URL, pname and status as
        // strings, the announce ID under ln_id with the logged-in uid as a string, and the shop
        // uid as a long.
        assertEquals("https://h5.test/invite", intents[2].getStringExtra(InviteAnchorActivity.EXTRA_INVITE))
        assertEquals("mall", intents[4].getStringExtra("pname"))
        assertEquals("1", intents[4].getStringExtra("status"))
        assertEquals("77", intents[7].getStringExtra("ln_id"))
        assertEquals(uid.toString(), intents[7].getStringExtra("uid"))
        assertEquals(20002L, intents[8].getLongExtra("uid", 0))

        // The chat opens once the user's card has come from the server.
        nav.openUrl(page, "eos://openIMPage?uid=$uid")
        var chat: Intent? = null
        AppTestSupport.awaitMain("the chat page") { chat = started(); chat != null }
        assertEquals(ImChatActivity::class.java.name, chat!!.component!!.className)
        assertEquals(uid, ImChatFragment.currentUser!!.uid.toLong())
    }

    @Test
    fun linksThatNeedTheirConditions() {
        // Logged out: the notice detail needs a user; mallpage and closeWebPage need a web page.
        LoginViewModel.getInstance().logout()
        AppTestSupport.awaitMain("the logout") { LoginViewModel.getInstance().uidOrZero == 0L }
        nav.openUrl(AppTestSupport.app(), "eos://liveannouncedetail?liveAnnounceID=77")
        nav.openUrl(AppTestSupport.app(), "eos://mallpage")
        nav.openUrl(AppTestSupport.app(), "eos://closeWebPage")
        nav.openUrl(AppTestSupport.app(), "eos://openIMPage?uid=abc")
        assertNull(started())

        val page = page()
        // From a web page, mallpage starts MainActivity and finishes the page, while closeWebPage
        // only finishes it.
        nav.openUrl(page, "eos://mallpage")
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
        assertTrue(page.isFinishing)
        val other = page()
        nav.openUrl(other, "eos://closeWebPage")
        assertTrue(other.isFinishing)
    }

    @Test
    fun dialogLinksCopyWhatTheyShow() {
        val page = page()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // customerservice shows a ConfirmDialog with the number; its confirm button copies the
        // number, shows a toast and closes the dialog.
        nav.openUrl(page, "eos://customerservice?phonenum=4008001234")
        var dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(text(dialog, com.quavatro.ingkee.base.ui.R.id.confirm_dialog_message).contains("4008001234"))
        dialog.findViewById<View>(com.quavatro.ingkee.base.ui.R.id.confirm_dialog_confirm).performClick()
        assertEquals("4008001234", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)

        // morepage shows the decoded URL, and cancel closes the dialog without copying, so the
        // clipboard still holds the phone number.
        nav.openUrl(page, "eos://morepage?url=https%3A%2F%2Fpc.test%2Fshop")
        dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(text(dialog, com.quavatro.ingkee.base.ui.R.id.confirm_dialog_message).contains("https://pc.test/shop"))
        dialog.findViewById<View>(com.quavatro.ingkee.base.ui.R.id.confirm_dialog_cancel).performClick()
        assertEquals("4008001234", clipboard.primaryClip!!.getItemAt(0).text)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun importedGoodsTellTheMall() {
        val heard = ArrayList<Intent>()
        // The receiver listens for MallFragment.ACTION_REFRESH through the local broadcast
        // manager.
        LocalBroadcastManager.getInstance(AppTestSupport.app()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard.add(intent) }
        }, IntentFilter(MallFragment.ACTION_REFRESH))
        // A link without goodsid sends nothing, so only the second link is heard, carrying the
        // goods id and import status as strings.
        nav.openUrl(AppTestSupport.app(), "eos://importgoods?importState=1")
        nav.openUrl(AppTestSupport.app(), "eos://importgoods?goodsid=3001&importState=1")
        AppTestSupport.idle(50)
        assertEquals(1, heard.size)
        assertEquals("3001", heard[0].getStringExtra(MallFragment.EXTRA_GOODS_ID))
        assertEquals("1", heard[0].getStringExtra(MallFragment.EXTRA_IMPORT_STATUS))
    }

    /**
     * Reads a dialog text view by id as a plain string.
     */
    private fun text(dialog: ConfirmDialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()
}
