package com.wellara.eos.userpagecomponent

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import app.contract.UriNavigator
import app.share.wx.DialogHelper
import backend.ApiError
import backend.UserPageArea
import com.webank.facelight.contants.WbFaceVerifyResult
import com.webank.facelight.tools.WbCloudFaceVerifySdk
import com.wellara.eos.R
import com.wellara.eos.userpagecomponent.activity.RelationListActivity
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyActivity
import com.wellara.eos.userpagecomponent.invite.InviteAnchorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

/**
 * The follow and fans lists, the anchor invitation and the real-name check, against the backend
 * replacement (UserPageArea) and the WeBank face stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserPagesTest {

    private val screens = ArrayList<ActivityController<out Activity>>()

    @After
    fun down() {
        // Cleared after each test so the passing result from realNameCheck cannot reach
        // realNameCheckRefused, which expects the face check to be refused.
        WbCloudFaceVerifySdk.setStandInResult(null)
        screens.forEach { it.pause().stop().destroy() }
    }

    /**
     * JUnit makes a new instance for each test, so screens holds only the current test's
     * controllers.
     */
    private inline fun <reified T : Activity> start(intent: Intent = Intent(AppTestSupport.app(), T::class.java)): T =
            Robolectric.buildActivity(T::class.java, intent).setup().also { screens.add(it) }.get()

    private fun open(url: String): Intent {
        ServiceRegistry.getInstance().get(UriNavigator::class.java).openUrl(AppTestSupport.app(), url)
        return shadowOf(AppTestSupport.app()).nextStartedActivity
    }

    @Test
    fun fansPagesAndFollowingToShop() {
        val uid = AppTestSupport.loginAs("13800009401")
        val users = AppTestSupport.backend.area(UserPageArea::class.java)
        // Twenty-five users following uid make 25 fans; the first wait shows a page holds 20, so
        // the next page must add 5.
        for (fan in 1L..25L) users.followingOf(90000 + fan).add(uid)
        users.followingOf(uid).add(10001L)
        val fans = start<RelationListActivity>(Intent(AppTestSupport.app(), RelationListActivity::class.java).putExtra("relation_type", 1))
        AppTestSupport.awaitMain("the first fans page") { fans.adapter.data.size == 20 }
        val list = fans.findViewById<RecyclerView>(R.id.relation_list)
        val inserted = ArrayList<Pair<Int, Int>>()
        // Registered after the first page loaded, so only the later insert is recorded; a single
        // (20, 5) entry shows the page was appended, not reloaded.
        fans.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted.add(start to count) }
        })
        // Reaching the first page's last row, position 19, is what asks for the next page.
        list.smoothScrollToPosition(19)
        AppTestSupport.awaitMain("the second fans page") { fans.adapter.data.size == 25 }
        assertEquals(listOf(20 to 5), inserted)
        val following = start<RelationListActivity>(Intent(AppTestSupport.app(), RelationListActivity::class.java).putExtra("relation_type", 0))
        val rows = following.findViewById<RecyclerView>(R.id.relation_list)
        // uid follows only 10001, so row 0 of the following list is that user and its click must
        // open that user's shop.
        AppTestSupport.awaitMain("the following list") { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val shop = shadowOf(following).nextStartedActivityForResult
        assertEquals(ShopActivity::class.java.name, shop.intent.component!!.className)
        assertEquals(10001L, shop.intent.getLongExtra("uid", 0))
    }

    @Test
    fun inviteAnchorPageAndShare() {
        AppTestSupport.loginAs("13800009402")
        val page = AppTestSupport.backend.baseUrl() + "/invite"
        // The page address is URL-encoded into the link, and the activity's extra must hold it
        // decoded again.
        val intent = open("eos://inviteanchor?url=" + java.net.URLEncoder.encode(page, "UTF-8"))
        assertEquals(page, intent.getStringExtra(InviteAnchorActivity.EXTRA_INVITE))
        val invite = start<InviteAnchorActivity>(intent)
        // The web view loads the page with the viewer's uid appended as a query parameter.
        assertTrue(shadowOf(invite.findViewById<android.webkit.WebView>(R.id.webview_invite)).lastLoadedUrl.startsWith("$page?uid="))
        invite.findViewById<View>(R.id.invite_anchor_btn).performClick()
        AppTestSupport.idle(100)
        assertTrue(invite.supportFragmentManager.findFragmentByTag(invite.TAG) is DialogHelper)
    }

    /**
     * Fills the ID number, then the name, and starts the check; it returns at once, so callers
     * wait for the outcome.
     */
    private fun verify(name: String, idNo: String): FaceVerifyActivity {
        val face = start<FaceVerifyActivity>(open("eos://faceverify"))
        face.findViewById<EditText>(R.id.et_idNo).setText(idNo)
        face.findViewById<EditText>(R.id.et_name).setText(name)
        face.findViewById<View>(R.id.multiModeLl).performClick()
        return face
    }

    @Test
    fun realNameCheck() {
        val uid = AppTestSupport.loginAs("13800009403")
        val users = AppTestSupport.backend.area(UserPageArea::class.java)
        val passed = WbFaceVerifyResult()
        passed.setSuccess(true)
        passed.setLiveRate("99")
        passed.setSimilarity("95")
        // The image is Base64 of three bytes; Base64.DEFAULT ends its output with a line break,
        // which is why the log check trims it.
        passed.setUserImageString(android.util.Base64.encodeToString(byteArrayOf(1, 2, 3), android.util.Base64.DEFAULT))
        WbCloudFaceVerifySdk.setStandInResult(passed)
        val face = verify("张三", "11010519491231002X")
        AppTestSupport.awaitMain("the real-name result") { face.isFinishing }
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast())
        assertTrue(users.certified.contains(uid))
        // The face image went up and its address came with the result.
        val notice = AppTestSupport.backend.requests.last { it.path.endsWith("CERT_NOTICE") }
        assertTrue(users.uploads.containsKey(notice.param("photo")))
        // The face image itself stays out of the log.
        assertFalse(ShadowLog.getLogs().any { it.msg?.contains(passed.userImageString.trim()) == true })
        // A refused upload still sends the result, without a photo.
        val other = AppTestSupport.loginAs("13800009405")
        // Every image upload now fails with ApiError, yet the flow must still finish and certify.
        AppTestSupport.backend.api("IMAGE_UPLOAD") { throw ApiError(1, "上传失败") }
        try {
            val again = verify("张三", "11010519491231002X")
            AppTestSupport.awaitMain("the result without a photo") { again.isFinishing }
            assertTrue(users.certified.contains(other))
            // A missing photo parameter reads as "" here, so the check holds whether the notice
            // leaves it out or sends it empty.
            assertEquals("", AppTestSupport.backend.requests.last { it.path.endsWith("CERT_NOTICE") }.param("photo", ""))
        } finally {
            // Runs in finally so UserPageArea installs its handlers again and the failing upload
            // handler does not outlive this test, even when an assertion fails.
            users.install(AppTestSupport.backend)
        }
    }

    /** Without a face check nothing is certified; a wrong ID number never reaches the check. */
    @Test
    fun realNameCheckRefused() {
        val uid = AppTestSupport.loginAs("13800009404")
        val users = AppTestSupport.backend.area(UserPageArea::class.java)
        // This number is expected to be refused with an ID error before any face check runs.
        val wrong = verify("张三", "110105194912310021")
        AppTestSupport.awaitMain("the ID refusal") { ShadowToast.getTextOfLatestToast() == "用户证件号错误" }
        val face = verify("张三", "11010519491231002X")
        // No face result is set in this test, so the check itself is expected to refuse.
        AppTestSupport.awaitMain("the face refusal") { ShadowToast.getTextOfLatestToast()?.contains("本设备无法进行刷脸") == true }
        // The extra half second lets any late success appear before the checks that nothing was
        // certified and neither screen closed.
        AppTestSupport.idle(500)
        assertFalse(users.certified.contains(uid))
        assertFalse(face.isFinishing || wrong.isFinishing)
    }

    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }
}
