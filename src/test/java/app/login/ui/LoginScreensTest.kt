/*
 * Drives the real sign-in activities under Robolectric against the backend replacement's
 * LoginArea: phone plus SMS code, WeChat sign-in with the WeChat app's reply played through the
 * SDK, phone binding after a WeChat sign-in, and WeChat binding from the account screen. Each test
 * starts signed out and opens screens through open, so they are torn down afterwards. It types
 * into and clicks views by id, then waits on the main looper for the next screen, a toast or a
 * dialog. Request counts per API take in only requests made after the test instance was created,
 * so a refusal can be shown to stop before the server.
 */
package app.login.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.config.AppConfig
import app.login.LoginViewModel
import com.obronix.common.login.manager.LoginNetManager
import app.login.manager.LoginManager
import app.web.WebViewFragment
import backend.LoginArea
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.wellara.eos.MainActivity
import com.wellara.eos.R
import com.wellara.eos.basecomponent.login.EOSLoginComponent
import com.wellara.eos.dalrovel.login.BindActivity
import com.wellara.eos.dalrovel.login.LoginActivity
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.userpagecomponent.activity.AccountActivity
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import com.wellara.ztt.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppTestSupport

/**
 * The sign-in screens as the app joins them (EOSApplication, the backend replacement's LoginArea):
 * phone + SMS code, WeChat (the WeChat app's part played through the SDK's message channel), phone
 * binding, and their refusals.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * The area is read through the getter each time, from the backend that was started once for
     * the class.
     */
    private val logins get() = AppTestSupport.backend.area(LoginArea::class.java)

    /**
     * Holds every controller that open builds, so close can destroy them all after the test.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** Each test starts signed out, as after the settings' logout (the login state is app-wide). */
    @Before
    fun signedOut() {
        AppTestSupport.consent()
        // Logout runs even when nobody is signed in, so a user left behind by an earlier test is
        // cleared from the app-wide state.
        LoginViewModel.getInstance().logout()
        // The app drops a WeChat request within a second of the one before (one per test here).
        LoginNetManager.lastThirdPartyRequestTime = -1
        // Lets the logout's follow-up work settle before the test opens its first screen.
        AppTestSupport.idle(50)
    }

    /** Screens outlive a test unless closed, and would go on observing the shared login state. */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        AppTestSupport.consent()
        // setup takes the activity through create, start and resume. The controller is kept for
        // close, and idle gives the screen's startup work time to finish before any view is
        // touched.
        return Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get().also { AppTestSupport.idle(100) }
    }

    private fun Activity.type(id: Int, text: String?) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * nextStartedActivity removes the intent from the queue, so a second call returns the activity
     * started after it, or null.
     */
    private fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className
    /**
     * Size of the shared request log when this test instance is created. JUnit makes a fresh
     * instance per test, so with 40 requests logged earlier, mark is 40 and calls counts only the
     * 41st onward.
     */
    private val mark = AppTestSupport.backend.requests.size
    /** The requests of this test to an API. */
    private fun calls(key: String) = AppTestSupport.backend.requests.drop(mark).count { it.path == "/api/$key" }

    /** The WeChat app on the device (only its package: the SDK checks it is there). */
    private fun installWechat() {
        val wechat = PackageInfo()
        wechat.packageName = "com.tencent.mm"
        wechat.applicationInfo = ApplicationInfo().also { it.packageName = "com.tencent.mm" }
        wechat.signatures = arrayOf(Signature("3082"))
        shadowOf(AppTestSupport.app().packageManager).installPackage(wechat)
    }

    /**
     * What the WeChat app does with the sign-in request [screen] sent it when the user grants it:
     * answers through the SDK's message channel to the app's `<applicationId>.wxapi.WXEntryActivity`
     * with an authorization code for that WeChat account, and the app opens that activity.
     */
    private fun wechatGrants(screen: Activity, openid: String, nick: String) {
        // Takes the sign-in request the screen sent toward the WeChat app. It must target that
        // package and ask for the user-info scope.
        val request = shadowOf(screen).nextStartedActivity
        assertEquals("com.tencent.mm", request.component!!.packageName)
        val asked = SendAuth.Req(request.extras)
        assertEquals("snsapi_userinfo", asked.scope)
        val granted = SendAuth.Resp()
        // The backend issues an authorization code bound to this openid and nickname, so it can
        // tell which account the app's later login request is for.
        granted.code = logins.authorizeWechat(openid, nick, "")
        // The request's state is echoed back, so the reply answers that request.
        granted.state = asked.state
        val answer = MMessageActV2.Args()
        answer.targetPkgName = AppTestSupport.app().packageName
        answer.targetClassName = AppConfig.appId + ".wxapi.WXEntryActivity"
        answer.bundle = Bundle().also { granted.toBundle(it); it.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG) }
        // The message is sent from a context of the WeChat package, so that package is its sender.
        val wechatApp = AppTestSupport.app().createPackageContext("com.tencent.mm", 0)
        assertTrue(MMessageActV2.send(wechatApp, answer))
        // send starts the entry activity on the app's context. That intent is taken from the app's
        // queue and the activity is built from it, and it must finish straight after handling the
        // reply.
        val entry = open(WXEntryActivity::class.java, shadowOf(AppTestSupport.app()).nextStartedActivity)
        assertTrue(entry.isFinishing)
    }

    /** A WeChat sign-in from the WeChat login screen, up to the screen the app opens next. */
    private fun wechatLogin(openid: String): Pair<WechatLoginActivity, String?> {
        installWechat()
        val screen = open(WechatLoginActivity::class.java)
        screen.click(R.id.wechat_login)
        wechatGrants(screen, openid, "微信$openid")
        // peek leaves the intent in the queue, so started() can still read it on return.
        AppTestSupport.awaitMain("the screen after WeChat sign-in") { shadowOf(screen).peekNextStartedActivity() != null }
        return screen to screen.started()
    }

    @Test
    fun phoneLogin() {
        val screen = open(LoginActivity::class.java)
        screen.type(R.id.edit_phone_number, "13900000001")
        screen.click(R.id.text_get_login_code)
        // Waiting for the button keeps the code lookup that follows from running before the
        // backend has issued a code for this number.
        AppTestSupport.awaitMain("the login button") { screen.findViewById<View>(R.id.login_button).isEnabled }
        // lastCode reads back the code the backend generated for this number, as the user would
        // read it from the SMS.
        screen.type(R.id.edit_login_code, logins.lastCode("13900000001"))
        screen.click(R.id.login_button)
        AppTestSupport.awaitMain("the screen to close") { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, screen.started())
        val uid = logins.userByPhone("13900000001").uid
        val login = LoginViewModel.getInstance()
        AppTestSupport.awaitMain("the user") { login.getUidOrZero() == uid }
        // The session id held by the login service must belong to this uid in the backend's
        // sessions.
        assertEquals(uid, AppTestSupport.backend.sessions.userOf(login.loginComponent.loginService.sid))
        // A restart of the app: the login component starts afresh and reads the stored user.
        LoginManager.instance = null
        EOSLoginComponent().beforeAppCreate(AppTestSupport.app())
        assertTrue(login.isLoggedIn)
        assertEquals("13900000001", login.loginComponent.loginService.userModel.phone)
        assertEquals(uid, AppTestSupport.backend.sessions.userOf(login.loginComponent.loginService.sid))
    }

    @Test
    fun phoneLoginRefusals() {
        val screen = open(LoginActivity::class.java)
        val toast = { ShadowToast.getTextOfLatestToast() }
        // Ten digits is refused on the device, so no code request is sent.
        screen.type(R.id.edit_phone_number, "1390000000")
        screen.click(R.id.text_get_login_code)
        assertEquals(screen.getString(R.string.phone_number_is_incorrect), toast())
        assertEquals(0, calls("PHONE_SEND_CODE"))
        screen.type(R.id.edit_phone_number, "13900000002")
        screen.click(R.id.text_get_login_code)
        AppTestSupport.awaitMain("the login button") { screen.findViewById<View>(R.id.login_button).isEnabled }
        // A letter in the code is refused locally, before any login request.
        screen.type(R.id.edit_login_code, "12a45")
        screen.click(R.id.login_button)
        assertEquals(screen.getString(R.string.code_number_is_incorrect), toast())
        assertEquals(0, calls("ACCOUNT_PHONE_LOGIN"))
        // Picks a code sure to differ from the issued one: 000001 if the backend issued 000000,
        // otherwise 000000.
        val wrong = if (logins.lastCode("13900000002") == "000000") "000001" else "000000"
        screen.type(R.id.edit_login_code, wrong)
        // The earlier toast is cleared so the wait ends on the server's refusal, which shows the
        // same text as the local one.
        ShadowToast.reset()
        screen.click(R.id.login_button)
        AppTestSupport.awaitMain("the refusal") { toast() != null }
        assertEquals(screen.getString(R.string.code_number_is_incorrect), toast())
        // Exactly one login request reached the server: the wrong code, and not the one with a
        // letter.
        assertEquals(1, calls("ACCOUNT_PHONE_LOGIN"))
        assertFalse(LoginViewModel.getInstance().isLoggedIn)
        // The screen stays open for another try.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun wechatLoginWithoutPhoneOpensBind() {
        // The backend has no user for this openid, so the new account has no phone and the app
        // asks for one.
        val (_, next) = wechatLogin("wx-new")
        assertEquals(BindActivity::class.java.name, next)
        val user = LoginViewModel.getInstance().loginComponent.loginService.userModel
        // The backend created a user with this openid, and the app's stored session belongs to
        // that user.
        assertEquals("wx-new", logins.user(user.uid).wechatOpenId)
        assertEquals(user.uid, AppTestSupport.backend.sessions.userOf(user.sid))
        assertEquals(1, calls("ACCOUNT_THIRDPART_LOGIN"))
    }

    @Test
    fun wechatLoginWithPhoneOpensMain() {
        // This user already has a phone and is linked to the openid, so WeChat sign-in skips
        // binding.
        val known = logins.addUser("13900000003", "老用户")
        known.wechatOpenId = "wx-known"
        val (screen, next) = wechatLogin("wx-known")
        assertEquals(MainActivity::class.java.name, next)
        AppTestSupport.awaitMain("the login screen to close") { screen.isFinishing }
        AppTestSupport.awaitMain("the user") { LoginViewModel.getInstance().getUidOrZero() == known.uid }
    }

    @Test
    fun wechatScreenLinks() {
        val screen = open(WechatLoginActivity::class.java)
        screen.click(R.id.phone_login_button)
        assertEquals(LoginActivity::class.java.name, screen.started())
        val links = screen.findViewById<TextView>(R.id.privacy_agree_text)
        val spans = (links.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // zip pairs the spans in text order with the two page keys. The size check after the loop
        // makes sure neither key is silently dropped when zip stops at the shorter list.
        for ((span, key) in spans.zip(listOf("EOS_H5_USER_AGREE", "EOS_H5_POLICY"))) {
            span.onClick(links)
            val page = shadowOf(screen).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            // The web view must open with the address the backend serves for that key.
            assertEquals(AppTestSupport.backend.urlOf(key), page.getBundleExtra(WebViewActivity.KEY_ARGUMENTS)!!.getString(WebViewFragment.URL_KEY))
        }
        assertEquals(2, spans.size)
    }

    @Test
    fun bindPhone() {
        val (_, next) = wechatLogin("wx-bind")
        assertEquals(BindActivity::class.java.name, next)
        // The bind screen is built fresh from its class, not from the intent the WeChat screen
        // started.
        val screen = open(BindActivity::class.java)
        screen.type(R.id.edit_phone_number, "13900000004")
        screen.click(R.id.text_get_login_code)
        AppTestSupport.awaitMain("the bind button") { screen.findViewById<View>(R.id.login_button).isEnabled }
        val code = logins.lastCode("13900000004")
        // Uses the same wrong-code choice as for phone login: 000001 if the issued code is 000000,
        // otherwise 000000.
        screen.type(R.id.edit_login_code, if (code == "000000") "000001" else "000000")
        screen.click(R.id.login_button)
        // A wrong bind code is refused in a dialog rather than a toast.
        AppTestSupport.awaitMain("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("验证码错误", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm_dialog_message).text.toString())
        screen.type(R.id.edit_login_code, code)
        screen.click(R.id.login_button)
        AppTestSupport.awaitMain("the screen to close") { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, screen.started())
        // The bind screen reports success to its caller through the result intent as well as
        // opening the main screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("isBindSuccess", false))
        assertEquals("13900000004", logins.user(LoginViewModel.getInstance().getUidOrZero()).phone)
        // The stored user has the phone too, which the next start checks.
        AppTestSupport.idle(100)
        // Both the persisted user and the LiveData value must carry the new phone.
        assertEquals("13900000004", LoginViewModel.userModelOf(LoginViewModel.getInstance()).phone)
        assertEquals("13900000004", LoginViewModel.getInstance().userLiveData.value!!.phone)
    }

    @Test
    fun wechatBindFromAccount() {
        // Already signed in by phone, so WeChat is then linked to that same account.
        val uid = AppTestSupport.loginAs("13900000005")
        installWechat()
        val screen = open(AccountActivity::class.java)
        screen.click(R.id.wechat_number_layout)
        wechatGrants(screen, "wx-account", "账号微信")
        // The account screen's WeChat row shows the bound text once the binding answer arrives.
        AppTestSupport.awaitMain("the bound WeChat") { screen.findViewById<TextView>(R.id.wechat_text).text.toString() == "关联微信号" }
        assertEquals("wx-account", logins.user(uid).wechatOpenId)
        // The uid is unchanged and no screen opens, so binding neither switches users nor leaves
        // the account page.
        assertEquals(uid, LoginViewModel.getInstance().getUidOrZero())
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
