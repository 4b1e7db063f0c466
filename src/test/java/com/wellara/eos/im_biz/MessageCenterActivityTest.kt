/*
 * Checks that IM screens opened as a sheet over the live room close on a finish signal while
 * full-screen ones stay open. center launches MessageCenterActivity through launchMessageCenter
 * and builds the activity from the intent that call started, so the sheet flag arrives as the app
 * passes it; two chat screens are opened the same two ways. A logout through UserNavigator must
 * finish only the sheet screens, and a later ImCloseHelper.sendCloseEvent must finish a newly
 * opened sheet as well.
 */
package com.wellara.eos.im_biz

import android.content.Intent
import android.view.View
import app.contract.UserNavigator
import app.im.ImTestSupport
import app.util.ContextUtils
import com.wellara.eos.im_biz.helper.ImCloseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

/** The IM screens' two styles: a sheet over the live room (closed when the live finishes) or full screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MessageCenterActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    private fun center(sheet: Boolean): MessageCenterActivity {
        MessageCenterActivity.launchMessageCenter(AppTestSupport.app(), sheet)
        // Robolectric records startActivity without creating the activity, so the recorded intent
        // is built into one here.
        return Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(AppTestSupport.app()).nextStartedActivity).setup().get()
    }

    @Test
    fun theSheetsCloseWhenTheLiveFinishesWhileFullScreensStay() {
        AppTestSupport.loginAs("13800001301")
        val sheet = center(true)
        val full = center(false)
        val chatSheet = ImTestSupport.openChat(30401, "小王", bottom = true).get()
        val chatFull = ImTestSupport.openChat(30401, "小王").get()
        // The sheet's blank_view is 30 percent of the screen height cut to an Int, e.g. 1920 gives
        // 576; full screen leaves it 0.
        assertEquals((ContextUtils.getScreenHeight(sheet) * 0.3).toInt(), sheet.findViewById<View>(R.id.blank_view).layoutParams.height)
        assertEquals(0, full.findViewById<View>(R.id.blank_view).layoutParams.height)

        ServiceRegistry.getInstance().get(UserNavigator::class.java).logout(AppTestSupport.app())
        AppTestSupport.idle(100)
        assertTrue(sheet.isFinishing && chatSheet.isFinishing)
        assertFalse(full.isFinishing || chatFull.isFinishing)

        // A fresh sheet, since the first one has already finished.
        val another = center(true)
        ImCloseHelper.sendCloseEvent(AppTestSupport.app())
        AppTestSupport.idle(100)
        assertTrue(another.isFinishing)
    }
}
