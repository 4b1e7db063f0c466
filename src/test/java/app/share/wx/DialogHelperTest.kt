/*
 * Drives DialogHelper, the share panel, inside a WebViewActivity while logged in against the test
 * backend. It checks the panel's texts, the requests the panel makes to the backend, the SDK
 * requests collected by WeChatSupport, and that the panel closes afterward. Before each test the
 * collected requests are cleared, a user logs in, Fresco is set up for the host and the page is
 * opened, so every panel attaches to that activity's fragment manager. The show, panel and sent
 * helpers open a panel, find the single attached one, and wait for exactly one SDK request.
 */
package app.share.wx

import android.content.Intent
import android.graphics.BitmapFactory
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import android.view.View
import android.widget.TextView
import app.contract.UriNavigator
import app.web.WebViewFragment
import backend.ShareArea
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.wellara.eos.R
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

/**
 * The WeChat share panel (DialogHelper) with the share data and posters of the backend
 * replacement (stubs/backend/ShareArea). Where the test says WeChat is installed
 * (WeChatSupport), it checks the requests the app hands the WeChat SDK.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DialogHelperTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * The user id from loginAs; the mini program path and the invite link carry it as sharer and
     * inviter.
     */
    private var uid = 0L
    private lateinit var page: WebViewActivity

    @Before
    fun setUp() {
        // sent is a static list shared by all tests, so it is emptied before each one.
        WeChatSupport.sent.clear()
        uid = AppTestSupport.loginAs("13800000704")
        hostImagePipeline()
        // Opening the page with a goods URL gives the panel a real activity and fragment manager
        // to attach to.
        page = Robolectric.buildActivity(WebViewActivity::class.java, Intent(AppTestSupport.app(), WebViewActivity::class.java)
                .putExtra(WebViewActivity.KEY_ARGUMENTS, WebViewFragment.createArguments("https://h5.test/goods"))).setup().get()
    }

    /**
     * The image pipeline on this host: Fresco's native memory library is built for devices only,
     * and Robolectric's BitmapFactory reuses no bitmap, so the images decode in plain Java here.
     */
    private fun hostImagePipeline() {
        val app = AppTestSupport.app()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder { image, _, quality, _ -> CloseableStaticBitmap(BitmapFactory.decodeStream(image.inputStream), SimpleBitmapReleaser.getInstance(), quality, 0) }
                .experiment().setNativeCodeDisabled(true).build())
    }

    private fun show(panel: DialogHelper): DialogHelper {
        panel.show(page.supportFragmentManager, "share")
        // With the looper paused, the show transaction is only posted, so the panel's view exists
        // after this idle step.
        AppTestSupport.idle(50)
        return panel
    }

    /**
     * single() fails if no panel or more than one panel is attached, which also catches a panel
     * left open.
     */
    private fun panel(): DialogHelper = page.supportFragmentManager.fragments.filterIsInstance<DialogHelper>().single()

    /**
     * Waits until the SDK has been handed a request, then insists on exactly one. The cast is
     * unchecked, so a wrong type only fails where the caller uses the result.
     */
    private fun <T> sent(what: String): T {
        AppTestSupport.awaitMain(what) { WeChatSupport.sent.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        return WeChatSupport.sent.single() as T
    }

    @Test
    @Config(shadows = [WeChatSupport::class])
    fun goodsLinkSharesThePosterToTheTimeline() {
        // The panel here is opened by the custom-scheme link through the navigator, not by show().
        ServiceRegistry.getInstance().get(UriNavigator::class.java).openUrl(page, "eos://sharegoods?goodsid=1003")
        AppTestSupport.idle(50)
        val view = panel().view!!
        assertEquals("分享商品", view.findViewById<TextView>(R.id.share_title).text.toString())
        val button = view.findViewById<TextView>(R.id.share_button)
        assertEquals("分享海报到朋友圈", button.text.toString())
        button.performClick()
        val req = sent<SendMessageToWX.Req>("the poster request")
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene)
        assertTrue(req.message.mediaObject is WXImageObject)
        // The poster's thumbnail must be present and at most 30 KB (30720 bytes); the mini program
        // card below allows up to 128 KB.
        assertTrue(req.message.thumbData.isNotEmpty() && req.message.thumbData.size <= 30 * 1024)
        // The poster is requested from the backend with poster_type 2 and the goods id taken from
        // the link.
        val asked = AppTestSupport.backend.requests.last { it.path.endsWith("EOS_SHARE_POSTER_APP_GET") }
        assertEquals("2", asked.param("poster_type"))
        assertEquals("1003", asked.param("goods_id"))
        AppTestSupport.idle(50)
        // After sending, the panel has dismissed itself.
        assertTrue(page.supportFragmentManager.fragments.none { it is DialogHelper })
    }

    @Test
    @Config(shadows = [WeChatSupport::class])
    fun shareDataSendsAMiniProgramCardOrAWebPageToAChat() {
        // With 88001 as the first argument and 5 as the second, the panel sends a release-type
        // mini program card whose path carries live_id=88001 and the sharer's uid.
        show(DialogHelper.newInstance("88001", 5, 0, "", "")).view!!.findViewById<View>(R.id.share_button).performClick()
        val card = sent<SendMessageToWX.Req>("the mini program card")
        val mini = card.message.mediaObject as WXMiniProgramObject
        assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene)
        assertEquals(AppTestSupport.backend.area(ShareArea::class.java).miniProgram, mini.userName)
        assertEquals("pages/live/room?live_id=88001&sharer=$uid", mini.path)
        assertEquals(WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE, mini.miniprogramType)
        assertEquals("直播精彩回顾", card.message.title)
        assertTrue(card.message.thumbData.isNotEmpty() && card.message.thumbData.size <= 128 * 1024)

        // Emptied so that sent() sees only the second panel's request.
        WeChatSupport.sent.clear()
        show(DialogHelper.newInstance("", 6, 0, "", "")).view!!.findViewById<View>(R.id.share_button).performClick()
        // This local page hides the activity field of the same name for the rest of the test.
        val page = sent<SendMessageToWX.Req>("the web page")
        assertEquals(SendMessageToWX.Req.WXSceneSession, page.scene)
        assertEquals("webpage", page.transaction)
        assertEquals(AppTestSupport.backend.baseUrl() + "/h5/invite?inviter=$uid", (page.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("邀请你来开店直播", page.message.title)
    }

    @Test
    @Config(shadows = [WeChatSupport::class])
    fun aRefusedShareShowsRetry() {
        // The backend refuses this share, so the panel shows its error view, hides the loading
        // view, and hands nothing to the SDK.
        val view = show(DialogHelper.newInstance("", 7, 2, "999999", "")).view!!
        view.findViewById<View>(R.id.share_button).performClick()
        AppTestSupport.awaitMain("the error") { view.findViewById<View>(R.id.share_error).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.share_loading).visibility)
        assertTrue(WeChatSupport.sent.isEmpty())
        // The close button still dismisses the panel in the error state.
        view.findViewById<View>(R.id.share_close).performClick()
        AppTestSupport.idle(50)
        assertTrue(page.supportFragmentManager.fragments.none { it is DialogHelper })
    }

    @Test
    fun withoutWeChatThePanelSaysSoAndAsksNothing() {
        // The request count is taken before the click, so only the requests made afterward are
        // checked.
        val asked = AppTestSupport.backend.requests.size
        val view = show(DialogHelper.newInstance("", 6, 0, "", "")).view!!
        view.findViewById<View>(R.id.share_button).performClick()
        AppTestSupport.idle(200)
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.share_error).visibility)
        assertFalse(AppTestSupport.backend.requests.drop(asked).any { it.path.contains("SHARE") })
    }

    @Test
    @Config(shadows = [WeChatSupport::class])
    fun miniProgramLinkLaunchesTheMiniProgram() {
        val nav = ServiceRegistry.getInstance().get(UriNavigator::class.java)
        // A type that is not a number sends nothing. With type=2, the URL-decoded path and the
        // numeric type reach WXLaunchMiniProgram.Req, and the request is recorded during openUrl
        // itself, so no waiting is needed.
        nav.openUrl(page, "eos://miniprogram?userName=gh_abc&path=pages%2Findex%3Fa%3D1&type=abc")
        assertTrue(WeChatSupport.sent.isEmpty())
        nav.openUrl(page, "eos://miniprogram?userName=gh_abc&path=pages%2Findex%3Fa%3D1&type=2")
        val req = WeChatSupport.sent.single() as WXLaunchMiniProgram.Req
        assertEquals("gh_abc", req.userName)
        assertEquals("pages/index?a=1", req.path)
        assertEquals(2, req.miniprogramType)
    }
}
