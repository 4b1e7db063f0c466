/*
 * Checks the app's push handling end to end under Robolectric. It covers device registration tied
 * to login, notification taps that open a link with or without a page showing, pass-through
 * messages over the long connection with deduplication and an arrival report, the in-app banner
 * and how it leaves, system jump messages, and logout when the server reports an expired login.
 * Messages are built as JSON here and sent through the backend replacement's push or
 * long-connection areas. Outcomes are read from the activities Robolectric recorded as started,
 * the latest popup window and the tracking area's events, and page holds the MainActivity
 * controller so it is destroyed after each test.
 */
package app.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.graphics.ColorUtils
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.PopupWindow
import app.login.LoginViewModel
import app.push2.PushCenter
import app.push2.PushListener
import app.util.ActivityTracker
import app.web.WebViewFragment
import backend.LongConnArea
import backend.PushUpdateArea
import backend.TrackingArea
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.quavatro.ikpush.platform.huawei.HuaWeiPushDispatcher
import com.wellara.eos.MainActivity
import com.wellara.eos.basecomponent.push.EosPushRouterActivity
import com.wellara.eos.basecomponent.push.InnerAppNotificationView
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.dalrovel.push.GlobalJumpDialogActivity
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import testsupport.AppTestSupport

/**
 * Push as the app joins it: EOSApplication starts PushManager (channels, the socket channel over
 * the long connection, the global jump listener and the HTTP interceptor); the backend replacement
 * (stubs/backend/PushUpdateArea) takes registrations and sends pushes over the long connection.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    private val app get() = AppTestSupport.app()
    private val area get() = AppTestSupport.backend.area(PushUpdateArea::class.java)
    /**
     * Set by showMain and destroyed after the test, so MainActivity does not outlive it.
     */
    private var page: ActivityController<out Activity>? = null

    @After
    fun down() {
        page?.destroy()
    }

    /** Logs [phone] in and waits until the long connection has the user. */
    private fun online(phone: String): Long {
        val uid = AppTestSupport.loginAs(phone)
        // Pushes travel over the long connection, so nothing is sent before the backend sees this
        // uid online.
        AppTestSupport.awaitMain("the long connection") { AppTestSupport.backend.area(LongConnArea::class.java).longConn.isOnline(uid) }
        return uid
    }

    /** Shows MainActivity, the page under the banner and the jumps. */
    private fun showMain(): Activity {
        // The process's first app registers GlobalJumpManager's activity tracking; this app is one of many in the JVM.
        app.registerActivityLifecycleCallbacks(CurrentActivityCallbacks())
        page = Robolectric.buildActivity(MainActivity::class.java).setup()
        return page!!.get()
    }

    /** The address of the next web page the app opened, or null. */
    private fun openedUrl(): String? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className == WebViewActivity::class.java.name }
        ?.getBundleExtra(WebViewActivity.KEY_ARGUMENTS)?.getString(WebViewFragment.URL_KEY)?.substringBefore('?')

    /**
     * The body text is fixed, and the banner test reads it back as the content line.
     */
    private fun push(taskid: String, title: String, link: String) = JSONObject().put("taskid", taskid)
        .put("push_buz_type", "p.asl").put("title", title).put("body", "点击查看详情").put("link", link)

    /**
     * Wraps a jump in a long-connection message: header b with event s.m, and one message of type
     * sys.jmp whose body is the jump.
     */
    private fun sysJump(jump: JSONObject) = JSONObject().put("b", JSONObject().put("ev", "s.m"))
        .put("ms", JSONArray().put(JSONObject().put("tp", "sys.jmp").put("bd", jump)))

    /**
     * The latest popup counts only while it is showing, so a dismissed banner reads as null.
     */
    private fun banner(): PopupWindow? = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }

    /**
     * Sends one touch event per pair, 20 ms apart from a shared down time, all at y 20. Three
     * pairs get event times start, start + 20 and start + 40.
     */
    private fun touch(view: InnerAppNotificationView, vararg moves: Pair<Int, Float>) {
        val start = SystemClock.uptimeMillis()
        moves.forEachIndexed { i, (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x, 20f, 0))
        }
    }

    @Test
    fun registersOnLoginAndUnregistersOnLogout() {
        // The channel and its group exist from app start, before any login.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("eos_channel_id")
        assertEquals("eos_channel_group_id", channel.group)
        val uid = AppTestSupport.loginAs("13800000081")
        showMain()
        // Registrations are stored per uid and per key. The test waits for key 2 and then checks
        // it holds the JPush registration id.
        AppTestSupport.awaitMain("the device registered") { area.pushTokens[uid]?.get("2") != null }
        assertEquals(JPushInterface.getRegistrationID(app), area.pushTokens[uid]!!["2"])
        LoginViewModel.getInstance().logout()
        // Logout removes the whole entry for the uid, not just one key.
        AppTestSupport.awaitMain("the device unregistered") { area.pushTokens[uid] == null }
        AppTestSupport.awaitMain("logged out") { LoginViewModel.getInstance().getUidOrZero() == 0L }
        // Lets the remaining logout work run before the next test.
        AppTestSupport.idle(300)
    }

    @Test
    fun tappedNotificationOpensLinkAboveBasePage() {
        ActivityTracker.clearActivities() // no page showing
        // Starts with an empty queue, so the next two intents are the dispatcher's.
        shadowOf(app).clearNextStartedActivities()
        val message = JSONObject().put("taskid", "n-1").put("link", "https://example.com/notice/1").toString()
        // The dispatcher activity starts as a tapped notification would start it, with the message
        // JSON as an extra.
        Robolectric.buildActivity(HuaWeiPushDispatcher::class.java,
            Intent(app, HuaWeiPushDispatcher::class.java).putExtra("message", message)).setup()
        // One startActivities call: the base page and, above it, the router.
        val started = listOf(shadowOf(app).nextStartedActivity, shadowOf(app).nextStartedActivity)
        // The two are compared as a set, since their read-back order is not what is checked.
        assertEquals(setOf(MainActivity::class.java.name, EosPushRouterActivity::class.java.name),
            started.map { it.component!!.className }.toSet())
        val jump = started.first { it.component!!.className == EosPushRouterActivity::class.java.name }
        assertEquals("https://example.com/notice/1", jump.getStringExtra("link"))
        // The router finishes at once after opening the link.
        val router = Robolectric.buildActivity(EosPushRouterActivity::class.java, jump).setup().get()
        assertTrue(router.isFinishing)
        assertEquals("https://example.com/notice/1", openedUrl())
    }

    @Test
    fun notificationWithPageShowingOpensLinkDirectly() {
        showMain()
        shadowOf(app).clearNextStartedActivities()
        val message = JSONObject().put("taskid", "n-2").put("link", "https://example.com/notice/2").toString()
        Robolectric.buildActivity(HuaWeiPushDispatcher::class.java,
            Intent(app, HuaWeiPushDispatcher::class.java).putExtra("message", message)).setup()
        // With MainActivity up, the web view is the first activity started, with no router before
        // it. peek leaves it for openedUrl.
        assertEquals(WebViewActivity::class.java.name, shadowOf(app).peekNextStartedActivity().component!!.className)
        assertEquals("https://example.com/notice/2", openedUrl())
    }

    @Test
    fun passThroughIsDeduplicatedReportedAndDispatchedOnMainThread() {
        val uid = online("13800000082")
        // Records the thread of each dispatch of t-dup, so one entry means one dispatch despite
        // two sends.
        val dispatched = ArrayList<Thread>()
        val listener = object : PushListener {
            override fun onTextMessage(context: Context?, channelType: Int, text: String?) {}
            override fun onJsonMessage(context: Context?, channelType: Int, json: JSONObject?) {
                if (json?.optString("taskid") == "t-dup") dispatched.add(Thread.currentThread())
            }
        }
        // The listener sits on the shared PushCenter, so it is removed in finally even when an
        // assertion fails.
        PushCenter.getInstance().addListener(listener)
        try {
            // The backend accepts both sends, so the repeat must be dropped on the app side.
            assertTrue(area.pushToUser(uid, push("t-dup", "同一条推送", "https://example.com/a")))
            assertTrue(area.pushToUser(uid, push("t-dup", "同一条推送", "https://example.com/a")))
            val events = AppTestSupport.backend.area(TrackingArea::class.java).events
            // The arrival report is a push_arrive tracking event whose info carries the taskid.
            AppTestSupport.awaitMain("the arrival report") {
                events.any { it.get("eventId").asString == "push_arrive" && it.getAsJsonObject("info").get("taskid").asString == "t-dup" }
            }
            // Extra time, so a late second dispatch would still show up before the check.
            AppTestSupport.idle(500)
            // Exactly one dispatch, made on the main thread.
            assertEquals(listOf(Looper.getMainLooper().thread), dispatched)
        } finally {
            PushCenter.getInstance().removeListener(listener)
        }
    }

    @Test
    fun bannerShowsAtTopAndClickOpensLink() {
        val uid = online("13800000083")
        showMain()
        area.pushToUser(uid, push("t-banner", "今晚八点开播", "https://example.com/live/1"))
        AppTestSupport.awaitMain("the banner") { banner() != null }
        val view = banner()!!.contentView as InnerAppNotificationView
        assertEquals("今晚八点开播", view.titleView.text.toString())
        assertEquals("点击查看详情", view.contentView.text.toString())
        shadowOf(app).clearNextStartedActivities()
        // A down and an up at the same spot count as a tap.
        touch(view, MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_UP to 20f)
        assertEquals("https://example.com/live/1", openedUrl())
        // The banner closes when tapped.
        assertNull(banner())
    }

    @Test
    fun bannerGoesAwayBySwipeOrCountdown() {
        val uid = online("13800000084")
        showMain()
        area.pushToUser(uid, push("t-swipe", "滑走我", "https://example.com/b"))
        AppTestSupport.awaitMain("the banner") { banner() != null }
        val view = banner()!!.contentView as InnerAppNotificationView
        // Moves from x 10 through 60 and 160 to 260, a horizontal swipe of 250 px.
        touch(view, MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f,
            MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_MOVE to 260f, MotionEvent.ACTION_UP to 260f)
        AppTestSupport.awaitMain("the swipe away") { banner() == null }
        area.pushToUser(uid, push("t-wait", "等我消失", "https://example.com/c"))
        AppTestSupport.awaitMain("the second banner") { banner() != null }
        AppTestSupport.idle(3000)
        // The banner is still showing after 3 s and gone by 5 s, so its countdown ends between the
        // two.
        assertTrue(banner() != null)
        AppTestSupport.idle(2000)
        assertNull(banner())
    }

    @Test
    fun sysJumpDialogShowsAndConfirmOpensUrl() {
        val uid = online("13800000085")
        // jt 0 with title, content, confirm text and url, and no cancel text.
        val jump = JSONObject().put("jt", 0).put("tt", "活动通知").put("ctt", "新人礼包已到账")
            .put("cfm", "去看看").put("url", "https://example.com/gift")
        AppTestSupport.backend.area(LongConnArea::class.java).longConn.deliverToUser(uid, sysJump(jump))
        var started: Intent? = null
        AppTestSupport.awaitMain("the jump dialog") {
            // Each poll drains the queue, so the dialog intent is kept once seen rather than lost
            // on a later poll.
            started = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == GlobalJumpDialogActivity::class.java.name } ?: started
            started != null
        }
        val dialog = Robolectric.buildActivity(GlobalJumpDialogActivity::class.java, started).setup().get()
        assertEquals("活动通知", dialog.findViewById<TextView>(R.id.dialog_tt).text.toString())
        assertEquals("新人礼包已到账", dialog.findViewById<TextView>(R.id.dialog_content).text.toString())
        dialog.onBackPressed()
        // Back does not close this dialog.
        assertFalse(dialog.isFinishing)
        // With no cancel text the confirm button alone, without its background, is the way out: its text stays readable.
        val confirm = dialog.findViewById<TextView>(R.id.dialog_confirm)
        assertNull(confirm.background)
        // 4.5:1 against white is the WCAG AA contrast threshold for normal text.
        assertTrue(ColorUtils.calculateContrast(confirm.currentTextColor, Color.WHITE) >= 4.5)
        confirm.performClick()
        assertEquals("https://example.com/gift", openedUrl())
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun sysJumpOpensUrlAfterHalfASecond() {
        val uid = online("13800000086")
        showMain()
        shadowOf(app).clearNextStartedActivities()
        // jt 1 opens the url without a dialog, after a delay.
        val jump = JSONObject().put("jt", 1).put("url", "https://example.com/later")
        AppTestSupport.backend.area(LongConnArea::class.java).longConn.deliverToUser(uid, sysJump(jump))
        AppTestSupport.idle(300)
        // Nothing is open at 300 ms and the page is there by 600 ms, so the delay falls between
        // the two.
        assertNull(openedUrl())
        AppTestSupport.idle(300)
        assertEquals("https://example.com/later", openedUrl())
    }

    @Test
    fun expiredLoginLogsOutAndOpensLogin() {
        online("13800000087")
        val main = showMain()
        // Closing the session on the backend makes the app's next signed-in request fail.
        AppTestSupport.backend.sessions.close(LoginViewModel.getInstance().loginComponent.loginService.sid)
        shadowOf(app).clearNextStartedActivities()
        // Any signed-in request now meets 604, here the location upload of a new fix.
        AMapLocationClient.deliverLocation(AMapLocation("gps").apply { adCode = "310104" })
        // The app closes the current page and moves to the login screen.
        AppTestSupport.awaitMain("the login screen") { main.isFinishing }
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginViewModel.getInstance().isLoggedIn)
        // The login screen opened is the WeChat one, found by draining the queue until it appears.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == WechatLoginActivity::class.java.name })
    }
}
