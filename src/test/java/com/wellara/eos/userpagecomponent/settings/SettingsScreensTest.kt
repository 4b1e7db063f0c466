/*
 * Drives the settings screen and the account and profile screens it leads to through Robolectric,
 * with each test logging in under its own phone number against a backend that the companion starts
 * once for the class. The start helper builds and sets up a screen and records its controller, so
 * down can tear it down after each test. next reads the next activity the application started, and
 * confirm presses the latest dialog's confirm button. Because the looper is paused, each test
 * waits with awaitMain or idle before checking results that arrive asynchronously. It then reads
 * the backend areas to check what the app sent.
 */
package com.wellara.eos.userpagecomponent.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.login.LoginViewModel
import backend.LoginArea
import backend.UserPageArea
import com.quavatro.ingkee.base.ui.R as DialogR
import com.wellara.eos.R
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.dalrovel.pickphoto.ImageFinishEntity
import com.wellara.eos.userpagecomponent.activity.AccountActivity
import com.wellara.eos.userpagecomponent.activity.CloseAccountActivity
import com.wellara.eos.userpagecomponent.activity.EditNickActivity
import com.wellara.eos.userpagecomponent.activity.PhoneRebindActivity
import com.wellara.eos.userpagecomponent.activity.ProfileEditActivity
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppTestSupport
import java.io.File

/**
 * Settings and what it opens: the account (phone rebind, closing the account) and the profile
 * (avatar, nick), against the backend replacement (LoginArea, UserPageArea).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsScreensTest {

    /**
     * Holds the controllers of the screens each test builds with start, in build order; down walks
     * this list, so a screen built any other way is not torn down.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()

    /** The screens observe the app-wide login state: each test's screens go when it ends. */
    @After
    fun down() {
        // Runs pause, stop and destroy in that order, as in a real lifecycle, so each screen stops
        // observing the login state before the next test logs in.
        screens.forEach { it.pause().stop().destroy() }
    }

    /**
     * setup takes the activity through create, start and resume before it is returned, so its
     * views can be clicked at once; reified T lets callers name the screen by type alone.
     */
    private inline fun <reified T : Activity> start(): T = Robolectric.buildActivity(T::class.java).setup().also { screens.add(it) }.get()

    /**
     * Each call consumes one queued intent, so a test reads intents in the order the app started
     * them.
     */
    private fun next(): Intent = shadowOf(AppTestSupport.app()).nextStartedActivity

    /** Taps the dialog's confirm button, which must read 确定. */
    private fun confirm() {
        // The latest dialog is whichever was shown last, so confirm must follow the click that
        // opens it.
        val button = ShadowDialog.getLatestDialog().findViewById<TextView>(DialogR.id.confirm_dialog_confirm)
        assertEquals("确定", button.text.toString())
        button.performClick()
    }

    @Test
    fun settingsRowsLogUploadAndLogout() {
        val uid = AppTestSupport.loginAs("13800009301")
        val settings = start<SettingsActivity>()
        // Opening settings uploads a log; the wait ends once a request whose path ends in
        // IMAGE_UPLOAD carries "_" followed by this uid in its body.
        AppTestSupport.awaitMain("the log upload") { AppTestSupport.backend.requests.any { it.path.endsWith("IMAGE_UPLOAD") && it.body.contains("_$uid") } }
        // Each row is paired with the backend key of its page; the started intent must target
        // WebViewActivity, and its extras must contain that key's URL.
        for ((row, key) in listOf(R.id.usersetting_question to "EOS_H5_QUESTION", R.id.usersetting_userprotocol to "EOS_H5_USER_AGREE",
                R.id.usersetting_private to "EOS_H5_POLICY", R.id.usersetting_about to "EOS_H5_ABOUT_ME")) {
            settings.findViewById<View>(row).performClick()
            val page = next()
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertTrue(page.extras.toString().contains(AppTestSupport.backend.urlOf(key)))
        }
        settings.findViewById<View>(R.id.usersetting_userinfo).performClick()
        assertEquals(ProfileEditActivity::class.java.name, next().component!!.className)
        settings.findViewById<View>(R.id.usersetting_accountsafe).performClick()
        assertEquals(AccountActivity::class.java.name, next().component!!.className)
        settings.findViewById<View>(R.id.usersetting_cache).performClick()
        // Clearing the cache starts no screen; instead, the size label must show the default cache
        // size string.
        assertEquals(settings.getString(R.string.usersetting_default_cache_size), settings.findViewById<TextView>(R.id.cache_num).text.toString())
        settings.findViewById<View>(R.id.usersetting_logout).performClick()
        confirm()
        // The confirm click only starts the logout; 100 ms of idling lets it finish before the
        // screen's result is checked.
        AppTestSupport.idle(100)
        assertTrue(settings.isFinishing)
        // The result intent must carry "logout" under the key "logout", and the app-wide login
        // state must be cleared.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertEquals("logout", shadowOf(settings).resultIntent.getStringExtra("logout"))
        assertFalse(LoginViewModel.getInstance().isLoggedIn())
    }

    @Test
    fun accountAndPhoneRebind() {
        val uid = AppTestSupport.loginAs("13800009302")
        // LoginArea keeps the SMS codes it sends and the users by phone, and the rebind loop below
        // reads both.
        val logins = AppTestSupport.backend.area(LoginArea::class.java)
        val account = start<AccountActivity>()
        // The phone number is filled in from the server, so the test waits for non-empty text
        // before clicking.
        AppTestSupport.awaitMain("the phone") { account.findViewById<TextView>(R.id.phone_number_text).text.isNotEmpty() }
        account.findViewById<View>(R.id.phone_number_layout).performClick()
        assertEquals(PhoneRebindActivity::class.java.name, next().component!!.className)
        // The click above only queued an intent, so the rebind screen is built separately to drive
        // its views.
        val rebind = start<PhoneRebindActivity>()
        val phone = rebind.findViewById<EditText>(R.id.phone_number_edit)
        val code = rebind.findViewById<EditText>(R.id.code_edit)
        val submit = rebind.findViewById<View>(R.id.rebind_button)
        // The current phone first, then the new one, each with the code its SMS brings.
        for ((number, done) in listOf("13800009302" to "当前手机号验证成功", "13800009399" to "重新绑定成功")) {
            phone.setText(number)
            rebind.findViewById<View>(R.id.get_code_text).performClick()
            // The app has the code's answer (its request id) once the code field takes the focus.
            AppTestSupport.awaitMain("the code for $number") { submit.isEnabled && submit.isClickable && code.isFocused }
            // lastCode gives the code the backend last issued for that number, as a user would
            // read it from the SMS.
            code.setText(logins.lastCode(number))
            submit.performClick()
            // The wait message includes the latest toast, so a timeout shows what the app said
            // instead of the expected text.
            AppTestSupport.awaitMain("$done, not ${ShadowToast.getTextOfLatestToast()}") { ShadowToast.getTextOfLatestToast() == done }
        }
        assertTrue(rebind.isFinishing)
        // After both steps the new number resolves to the same uid, so the account was moved
        // rather than a new one created.
        assertEquals(uid, logins.userByPhone("13800009399").uid)
    }

    @Test
    fun closeAccount() {
        val uid = AppTestSupport.loginAs("13800009303")
        val close = start<CloseAccountActivity>()
        val reasons = close.findViewById<RecyclerView>(R.id.rv_close_account_reason)
        // The reasons come from the server; a holder at position 1 means at least two rows are
        // laid out.
        AppTestSupport.awaitMain("the reasons") { reasons.findViewHolderForAdapterPosition(1) != null }
        close.findViewById<View>(R.id.tv_close_account).performClick()
        // Pressing close before choosing a reason only shows this toast and opens no dialog.
        assertEquals("请选择注销原因", ShadowToast.getTextOfLatestToast())
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        close.findViewById<View>(R.id.tv_close_account).performClick()
        confirm()
        AppTestSupport.awaitMain("the closed account") { close.isFinishing }
        AppTestSupport.idle(100)
        // The backend must list the uid as closed, and the app must then start the login screen
        // with FLAG_ACTIVITY_CLEAR_TASK so that no earlier screen stays on the back stack.
        assertTrue(AppTestSupport.backend.area(UserPageArea::class.java).closedAccounts.contains(uid))
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast())
        val login = next()
        assertEquals(WechatLoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun profileAvatarAndNick() {
        val uid = AppTestSupport.loginAs("13800009304")
        val profiles = AppTestSupport.backend.area(UserPageArea::class.java)
        // Granting the permission up front lets the avatar click open the picker instead of a
        // permission request.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val edit = start<ProfileEditActivity>()
        assertEquals(profiles.profile(uid).nick, edit.findViewById<TextView>(R.id.tv_profile_nick).text.toString())
        // The avatar: the picker, then the picked image is uploaded and set as the portrait.
        edit.findViewById<View>(R.id.rl_profile_avatar).performClick()
        AppTestSupport.idle(100)
        // The picker is started for a result, and its intent is used below to deliver the result
        // back to the edit screen.
        val pick = shadowOf(edit).nextStartedActivityForResult
        val image = File(edit.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // A three-byte file in the cache directory is returned as the picked image under
        // PIC_FINISH_INFO; the app must upload it, and the new portrait must be a key in the
        // backend's uploads.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("PIC_FINISH_INFO", ImageFinishEntity(image.path, 1001)))
        AppTestSupport.awaitMain("the new portrait") { profiles.profile(uid).portrait.isNotEmpty() }
        assertTrue(profiles.uploads.containsKey(profiles.profile(uid).portrait))
        // The new portrait must also reach the app-wide login state, not only the backend profile.
        AppTestSupport.awaitMain("the portrait in the login state") { LoginViewModel.getInstance().userLiveData.value?.profile?.portrait == profiles.profile(uid).portrait }
        // The nick.
        edit.findViewById<View>(R.id.rl_profile_nick).performClick()
        assertEquals(EditNickActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        val nick = start<EditNickActivity>()
        // Clearing the field first lets setText write the whole new nick.
        nick.findViewById<View>(R.id.activity_nick_edit_clear).performClick()
        nick.findViewById<EditText>(R.id.activity_nick_edit).setText("小店主")
        // The title bar's right button saves the nick, and the screen finishes once the backend
        // has stored it.
        nick.findViewById<com.wellara.eos.dalrovel.commonui.EosTitleBar>(R.id.title_bar).findViewById<View>(R.id.page_right).performClick()
        AppTestSupport.awaitMain("the nick saved") { nick.isFinishing }
        assertEquals("小店主", profiles.profile(uid).nick)
        // The edit screen updates its own nick label, so idling is enough before reading it.
        AppTestSupport.idle(100)
        assertEquals("小店主", edit.findViewById<TextView>(R.id.tv_profile_nick).text.toString())
    }

    companion object {
        /**
         * The backend is started once for the class, and all tests share it, each with its own
         * phone number.
         */
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }
}
