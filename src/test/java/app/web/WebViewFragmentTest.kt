/*
 * The backend starts once for the whole class. Each test opens the page through the registered
 * H5Navigator and builds WebViewActivity from the intent the navigator started. It then plays the
 * page by calling the installed WebViewClient or the JS interface named inke_eos. The checks cover
 * toasts, started activities, the backend's stored uploads, and the javascript: URL the fragment
 * loads in reply.
 */
package app.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.photopick.PickPhotoUtils
import app.ui.dialog2.BottomSheetDialog2
import backend.UserPageArea
import com.wellara.eos.R
import com.wellara.eos.dalrovel.pickphoto.ImageFinishEntity
import com.wellara.eos.dalrovel.pickphoto.PickLocalImgActivity
import com.wellara.eos.im_biz.ImChatActivity
import com.wellara.eos.webviewcomponent.api_impl.EosWebAppInterface
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import org.junit.Assert.assertEquals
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
import app.contract.H5Navigator
import testsupport.AppTestSupport
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * The H5 page (WebViewActivity with WebViewFragment): what the app does with the page's URL, the
 * links the page follows and the calls of its JS bridge. Robolectric's WebView loads nothing, so
 * the page's side is played by calling the client and the bridge the fragment installed.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebViewFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /** Opens the page the way the app does (H5Navigator) and returns it with its WebView. */
    private fun open(url: String): Pair<WebViewActivity, WebView> {
        // consent() returns the application. The navigator only starts an activity, so the test
        // takes the intent from the shadow and builds the activity itself.
        val app = AppTestSupport.consent()
        ServiceRegistry.getInstance().get(H5Navigator::class.java).openH5Activity(app, url)
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Lets posted main-thread work run, so the fragment has loaded its URL before the test
        // reads it.
        AppTestSupport.idle(50)
        return page to page.findViewById(R.id.webView)
    }

    @Test
    fun loadsTheUrlWithAtomParamsAndFollowsEosLinks() {
        val (page, web) = open("https://h5.test/help?from=mine")
        val loaded = shadowOf(web).lastLoadedUrl
        // The page's own query is kept, and the app's parameters, cv among them, are appended
        // after an '&'.
        assertTrue(loaded, loaded.startsWith("https://h5.test/help?from=mine&") && loaded.contains("cv="))
        val client = shadowOf(web).webViewClient
        assertEquals(false, client.shouldOverrideUrlLoading(web, "https://h5.test/next"))
        assertEquals(true, client.shouldOverrideUrlLoading(web, "eos://toast?msg=%E5%B7%B2%E6%8F%90%E4%BA%A4"))
        assertEquals("已提交", ShadowToast.getTextOfLatestToast())
        // Back with no page history leaves the screen.
        page.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun uploadImgPicksUploadsAndAnswersThePage() {
        AppTestSupport.loginAs("13800000702")
        val (page, web) = open("https://h5.test/apply")
        // Camera and storage permissions are granted before the link is handled, so the picker can
        // start.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertEquals(true, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "eos://uploadImg?needEdit=0"))
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog2
        item(sheet, "从相册选择").performClick()
        AppTestSupport.idle(50)
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(PickLocalImgActivity::class.java.name, pick.intent.component!!.className)
        assertEquals(2100, pick.intent.getIntExtra(PickLocalImgActivity.EXTRA_TAKE_PIC_TYPE, 0))
        assertEquals(false, pick.intent.getBooleanExtra(PickLocalImgActivity.EXTRA_NEED_CROP, true))

        // The picker's answer, as PickLocalImgActivity gives it without crop.
        val photo = File(page.cacheDir, "id-card.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().putExtra(PickLocalImgActivity.EXTRA_PIC_FINISH_INFO, ImageFinishEntity(photo.path, PickPhotoUtils.ALBUM_REQUEST_CODE)))
        AppTestSupport.awaitMain("the page's answer") { shadowOf(web).lastLoadedUrl.startsWith("javascript:") }
        val answer = shadowOf(web).lastLoadedUrl
        assertTrue(answer, answer.startsWith("javascript:receiveMessage(") && answer.endsWith(")"))
        // What the page's receiveMessage gets: the JSON text in a string literal.
        val message = JSONObject(JSONArray("[" + answer.substring(26, answer.length - 1) + "]").getString(0))
        assertEquals("uploadRes", message.getString("type"))
        // The first list entry is the name the server stored, and in uploads that name maps to the
        // original file's path.
        val stored = message.getJSONObject("parmas").getJSONArray("list").getString(0)
        val uploads = AppTestSupport.backend.area(UserPageArea::class.java).uploads
        assertTrue(uploads[stored]!!.contains("id-card.jpg"))
        AppTestSupport.idle(50)
        // No child fragment is left once the answer has been sent.
        assertTrue(page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.isEmpty())
    }

    @Test
    fun theJsBridgeOpensChatsAndClosesThePage() {
        val uid = AppTestSupport.loginAs("13800000703")
        val (page, web) = open("https://h5.test/shop")
        val bridge = shadowOf(web).getJavascriptInterface("inke_eos") as EosWebAppInterface
        bridge.callNative("{\"method_name\":\"nosuch\",\"params\":{}}")
        bridge.callNative("{\"method_name\":\"openChatPage\",\"params\":{\"uid\":\"$uid\"}}")
        var chat: Intent? = null
        // The assignment in the lambda polls for the next started activity until one appears.
        AppTestSupport.awaitMain("the chat page") { chat = shadowOf(page).nextStartedActivity; chat != null }
        assertEquals(ImChatActivity::class.java.name, chat!!.component!!.className)
        // A page's script may pass the uid as a number.
        chat = null
        bridge.callNative("{\"method_name\":\"openChatPage\",\"params\":{\"uid\":$uid}}")
        AppTestSupport.awaitMain("the chat page for a numeric uid") { chat = shadowOf(page).nextStartedActivity; chat != null }
        assertTrue(!page.isFinishing)
        bridge.callNative("{\"method_name\":\"closeWebPage\"}")
        assertTrue(page.isFinishing)
    }

    /**
     * Finds a sheet entry by its text. findViewsWithText can return views of other kinds, so the
     * first TextView match is taken.
     */
    private fun item(sheet: BottomSheetDialog2, text: String): View {
        val views = ArrayList<View>()
        sheet.window!!.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        return views.first { it is TextView }
    }
}
