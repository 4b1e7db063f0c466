/*
 * Drives the app's start screens as a user would: SplashActivity with its consent dialog, then
 * MainActivity and its bottom tabs. allowPermissions answers every pending system permission
 * request with a grant and lets the activity react. started pops the next started activity so each
 * test can check which screen comes next. The first test needs a logged-out user, the second a
 * logged-in user who has already consented, and the third only consent.
 */
package com.wellara.eos

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.FragmentActivity
import android.view.View
import app.login.LoginViewModel
import backend.PushUpdateArea
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.obronix.common.serviceinfo.ServiceInfoManager
import app.splash.SplashDialog
import com.quavatro.ingkee.base.utils.io.PreferenceStore
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.splash.SplashActivity
import mall.main.ui.MallFragment
import org.junit.Assert.assertEquals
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
import testsupport.AppTestSupport

/** The start as a user meets it: the launcher's SplashActivity, then MainActivity's tabs. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
        private const val KEY = "CLIENT_LOG_UPLOAD"
    }

    /** The system's permission dialogs, one per permission asked: the user allows each. */
    private fun allowPermissions(activity: Activity) {
        // Uses peek so that a started activity that is not a permission request stays queued for
        // started() to read later.
        while (shadowOf(activity).peekNextStartedActivity()?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            val request = shadowOf(activity).nextStartedActivity
            // A permission request without the names extra fails the test here.
            val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            // The grant is recorded on the application, so later permission checks pass and are
            // not only reflected in the returned result.
            shadowOf(AppTestSupport.app()).grantPermissions(*names)
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
            // Idling after each answer lets the activity ask for its next permission before the
            // loop peeks again.
            AppTestSupport.idle(50)
        }
    }

    /**
     * Consumes the activity, so a second call returns the one started after it, or null when the
     * queue is empty.
     */
    private fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun firstRunAsksConsentThenOpensTheWechatLoginTwoSecondsAfterThePermissions() {
        LoginViewModel.getInstance().logout()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as SplashDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.splash_dialog_confirm).performClick()
        // Confirming the consent dialog must store 1 under openXlogKey, the same key and value the
        // second test sets directly.
        assertEquals(1, PreferenceStore.ofInt(SplashActivity.openXlogKey, 0).get())
        // Waits until the service-info list has loaded the backend's URL for KEY, so that the
        // later requests reach the local backend.
        AppTestSupport.awaitMain("the service-info list") { ServiceInfoManager.getInstance().getUrl(KEY) == AppTestSupport.backend.urlOf(KEY) }
        allowPermissions(splash)
        // The allowed location's first fix goes up before anyone has logged in: the server keeps it, no "login expired" follows.
        AMapLocationClient.deliverLocation(AMapLocation("gps").apply { adCode = "310104" })
        // Key 0L is the uid expected for the upload, since nobody is logged in at this point.
        AppTestSupport.awaitMain("the location upload") { AppTestSupport.backend.area(PushUpdateArea::class.java).locations[0L] == "310104" }
        // After a second of idling, neither a toast nor a started screen may appear; the splash
        // screen only moves on later.
        AppTestSupport.idle(1000)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).peekNextStartedActivity())
        AppTestSupport.awaitMain("the next screen") { splash.isFinishing }
        assertEquals(WechatLoginActivity::class.java.name, splash.started())
    }

    @Test
    fun aConsentedUserWithAPhoneGoesStraightToMain() {
        AppTestSupport.loginAs("13900005001")
        // The stored value 1 is the same one that confirming the dialog writes in the first test,
        // so the splash screen shows no dialog.
        PreferenceStore.ofInt(SplashActivity.openXlogKey, 0).markOpened(1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        allowPermissions(splash)
        AppTestSupport.awaitMain("the next screen") { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, splash.started())
    }

    @Test
    fun mainOpensOnTheMallAndItsTabsSwitchRefreshAndAskALoggedOutUserToLogIn() {
        AppTestSupport.consent()
        // The pname extra "mine" picks the tab shown first, which the next assertion checks.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainActivity.pnameExtra, "mine")).setup().get()
        allowPermissions(main)
        val fragments = (main as FragmentActivity).supportFragmentManager
        // Each of the three tags must have a fragment, or the !! throws; the result lists the tabs
        // that are not hidden.
        fun shown() = listOf("mall", "message", "mine").filter { !fragments.findFragmentByTag(it)!!.isHidden }
        assertEquals(listOf("mine"), shown())
        val tabs = main.findViewById<View>(R.id.bottom_tab_layout)
        tabs.findViewWithTag<View>("mall").performClick()
        AppTestSupport.idle(50)
        assertEquals(listOf("mall"), shown())

        val mall = fragments.findFragmentByTag("mall") as MallFragment
        // Waits for the first mall load to finish, so the count taken below does not include a
        // request that is still pending.
        AppTestSupport.awaitMain("the mall's goods") { !MallFragment.isRequestPending(mall) && !MallFragment.getRefreshLayout(mall).isRefreshing }
        val requests = AppTestSupport.backend.requests
        val before = requests.count { it.path.endsWith("EOS_MALL_LIST") }
        // Clicking the tab that is already selected must issue a new EOS_MALL_LIST request, so the
        // count rises above before.
        tabs.findViewWithTag<View>("mall").performClick()
        AppTestSupport.awaitMain("the mall's refresh") { requests.count { it.path.endsWith("EOS_MALL_LIST") } > before }

        tabs.findViewWithTag<View>("message").performClick()
        // The logged-out message tab opens WechatLoginActivity and leaves the mall fragment as the
        // only one shown.
        assertEquals(WechatLoginActivity::class.java.name, main.started())
        assertEquals(listOf("mall"), shown())
    }
}
