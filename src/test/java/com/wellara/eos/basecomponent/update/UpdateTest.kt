/*
 * Runs the update check that MainActivity starts against a version and APK content published on
 * the backend's PushUpdateArea. updateDialog publishes the update, grants storage permission, sets
 * whether installs may be requested, records consent and opens the main screen until the
 * UpdateDialog appears. confirmAndDownload presses the positive button and runs the UpdateService
 * it starts. The tests then cover the installer intent, the forced dialog, the unknown-sources
 * settings path and a download whose content no longer matches. The main activity is destroyed
 * after each test.
 */
package com.wellara.eos.basecomponent.update

import android.Manifest
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.update.flow.UpdateDialog
import backend.PushUpdateArea
import com.wellara.eos.MainActivity
import com.wellara.eos.basecomponent.R
import lib.base.ui.dialog.TipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import testsupport.AppTestSupport

/**
 * The app update as MainActivity starts it (storage permission, then UpdateHelper.checkUpdate)
 * against the version and APK the backend replacement publishes (stubs/backend/PushUpdateArea).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UpdateTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    private val app get() = AppTestSupport.app()
    /**
     * Null until updateDialog builds the activity, so down does nothing for a test that fails
     * before that.
     */
    private var main: ActivityController<MainActivity>? = null
    private val area get() = AppTestSupport.backend.area(PushUpdateArea::class.java)

    /** Publishes [mode], opens the main screen and returns the update dialog it shows. */
    private fun updateDialog(version: String, mode: Int, installAllowed: Boolean = true): Dialog {
        area.publish(version, mode, "新版本上线", "修复了一些问题", "apk-bytes-$version")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Whether install requests are allowed decides the path: with false, the download leads to
        // the settings tip instead of the installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(installAllowed)
        AppTestSupport.consent()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppTestSupport.awaitMain("the update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // The title joins the published title and the version with a newline, for example the
        // published title, then "\n", then 99.1.0.
        assertEquals("新版本上线\n$version", dialog.findViewById<TextView>(R.id.common_dialog_title).text.toString())
        return dialog
    }

    @After
    fun down() {
        main?.destroy()
    }

    /** Confirms the dialog and runs the UpdateService it starts. */
    private fun confirmAndDownload(dialog: Dialog) {
        dialog.findViewById<View>(R.id.common_dialog_positive).performClick()
        // Draining started services drops those ahead of UpdateService; first throws if the click
        // started none.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == UpdateService::class.java.name }
        // The service is only created and started here; it runs without a device, so the tests
        // wait on the main looper for its results.
        Robolectric.buildService(UpdateService::class.java, started).create().startCommand(0, 1)
    }

    @Test
    fun optionalUpdateDownloadsVerifiesAndInstalls() {
        val dialog = updateDialog("99.1.0", UpdateHelper.MODE_OPTIONAL)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.common_dialog_negitive).visibility)
        confirmAndDownload(dialog)
        var install: Intent? = null
        AppTestSupport.awaitMain("the installer") {
            // nextStartedActivity pops each intent, so the elvis keeps an install intent found on
            // an earlier poll instead of losing it to a later null.
            install = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_INSTALL_PACKAGE } ?: install
            install != null
        }
        assertEquals("com.wellara.ztt.fileProvider", install!!.data!!.authority)
        // The installed file must hold exactly the content that was published for 99.1.0.
        assertEquals("apk-bytes-99.1.0", app.contentResolver.openInputStream(install!!.data!!)!!.reader().readText())
    }

    @Test
    fun forcedUpdateCannotBeDismissed() {
        val dialog = updateDialog("99.2.0", UpdateHelper.MODE_FORCE)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.common_dialog_negitive).visibility)
        // Back must leave a forced dialog showing, which matches the missing negative button
        // above.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun withoutInstallPermissionAsksForUnknownSources() {
        confirmAndDownload(updateDialog("99.3.0", UpdateHelper.MODE_OPTIONAL, installAllowed = false))
        AppTestSupport.awaitMain("the permission tip") { ShadowDialog.getLatestDialog() is TipDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tip_dialog_confirm).performClick()
        val settings = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES }
        // The settings intent names this app's package through a package: URI.
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun corruptDownloadIsNotInstalled() {
        val dialog = updateDialog("99.4.0", UpdateHelper.MODE_OPTIONAL)
        // The APK content is replaced after the dialog has already shown the published version, so
        // the download serves bytes other than those published.
        area.apk = "corrupted"
        confirmAndDownload(dialog)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        AppTestSupport.awaitMain("the failure notice") {
            // The check waits for a notification with the expected failure text.
            manager.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "安装包校验失败" }
        }
        // Drains every remaining started activity; none of them may be an install request.
        assertFalse(generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Intent.ACTION_INSTALL_PACKAGE })
    }
}
