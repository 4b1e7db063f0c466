/*
 * Exercises ConfirmDialogFactory.show overloads on a bare activity: one with a title, a message
 * and two button labels, one taking a back-blocking flag and a listener, and one taking a
 * Runnable. A confirm or cancel click reaches the listener or Runnable, and in the listener cases
 * it also dismisses the dialog. heard keeps the calls in order, so tests can assert their sequence
 * across several dialogs.
 */
package app.ui.dialog2

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.serviceinfo.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
// A plain Application: these tests exercise the base classes without starting the app's components.
@Config(application = android.app.Application::class)
class ConfirmDialogFactoryTest {
    private lateinit var activity: Activity
    private val heard = mutableListOf<String>()
    private val listener = object : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm(dialog: ConfirmDialog) { heard.add("confirm") }
        override fun onCancel(dialog: ConfirmDialog) { heard.add("cancel") }
    }

    @Before
    fun setUp() {
        // Set here by hand, because the plain Application from @Config does not go through the
        // app's own startup.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun showsTitleAndTextAndButtonsReachTheListener() {
        val dialog = ConfirmDialogFactory.show(activity, "温馨提示", "确认删除回放么？", "取消", "确定", listener)
        assertTrue(dialog.isShowing)
        assertEquals("温馨提示", dialog.findViewById<TextView>(com.quavatro.ingkee.base.ui.R.id.confirm_dialog_title).text.toString())
        assertEquals("确认删除回放么？", dialog.findViewById<TextView>(com.quavatro.ingkee.base.ui.R.id.confirm_dialog_message).text.toString())
        dialog.findViewById<View>(com.quavatro.ingkee.base.ui.R.id.confirm_dialog_confirm).performClick()
        assertEquals(listOf("confirm"), heard)
        assertFalse(dialog.isShowing)

        // Passing false leaves Back able to close the dialog, as the second test shows.
        val second = ConfirmDialogFactory.show(activity, "您确定要退出登录吗？", "取消", "确定", false, listener)
        second.findViewById<View>(com.quavatro.ingkee.base.ui.R.id.confirm_dialog_cancel).performClick()
        assertEquals(listOf("confirm", "cancel"), heard)
        assertFalse(second.isShowing)
    }

    @Test
    fun backIsBlockedOnlyWhereTheCallerAsks() {
        // Passing true makes Back leave the dialog open, while the confirm button still runs the
        // Runnable.
        val blocked = ConfirmDialogFactory.show(activity, "您确定要关闭本次直播吗？", "取消", "确定", true, Runnable { heard.add("run") })
        pressBack(blocked)
        assertTrue(blocked.isShowing)
        blocked.findViewById<View>(com.quavatro.ingkee.base.ui.R.id.confirm_dialog_confirm).performClick()
        assertEquals(listOf("run"), heard)

        val open = ConfirmDialogFactory.show(activity, "复制链接？", "取消", "复制", false, listener)
        pressBack(open)
        assertFalse(open.isShowing)
    }

    /**
     * A dialog handles Back on key up after a tracked key down, so both events are sent; idling
     * then lets any posted dismissal run.
     */
    private fun pressBack(dialog: ConfirmDialog) {
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
    }
}
