/*
 * Builds several dialog classes on a bare activity under a plain Application and checks one
 * behaviour for each. CommonDialog reports Back to its listener and closes, and MessageDialog
 * shows its title and message and reports its positive button. CommonBottomOrRightDialog sits at
 * the bottom of the window. TipPushDialog, DeleteConfirmDialog and BottomSheetDialog2 pass clicks
 * to their listeners, and a TranslucentFullDialog subclass shows with a target view. Before each
 * test, setUp puts the application context into AppContextHolder and creates a fresh activity.
 */
package app.ui.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.serviceinfo.AppContextHolder
import app.ui.dialog.TranslucentFullDialog
import com.wellara.eos.dalrovel.dialog.CommonBottomOrRightDialog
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
class DialogsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun commonDialogOpensAndBackReachesItsListener() {
        val dialog = CommonDialog(activity)
        var from = -1
        dialog.setListener { from = it }
        dialog.show()
        assertTrue(dialog.isShowing)
        // Only key down is sent here, and CommonDialog reports BACK_KEY and closes on it.
        dialog.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        assertEquals(CommonDialog.BACK_KEY, from)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun messageDialogShowsItsTextsAndButtonsAct() {
        // which starts at 0 and the handler stores the button constant it receives;
        // BUTTON_POSITIVE is -1 in Android, so the change is visible.
        var which = 0
        val dialog = MessageDialog.Builder(activity).setTitle("提示").setMessage("确认上传？")
            .setPositiveButton("确定") { _, w -> which = w }.setNegativeButton("取消", null).create()
        dialog.show()
        assertEquals("提示", dialog.findViewById<TextView>(com.wellara.eos.dalrovel.R.id.common_dialog_title).text.toString())
        assertEquals("确认上传？", dialog.findViewById<TextView>(com.wellara.eos.dalrovel.R.id.common_dialog_content).text.toString())
        dialog.findViewById<View>(com.wellara.eos.dalrovel.R.id.common_dialog_positive).performClick()
        assertEquals(Dialog.BUTTON_POSITIVE, which)
    }

    @Test
    fun commonBottomOrRightDialogSitsAtTheBottom() {
        // With these arguments the dialog's window is placed with bottom gravity, which is read
        // back from its layout attributes.
        val dialog = CommonBottomOrRightDialog(activity, true, CommonBottomOrRightDialog.DialogHeight.HEIGHT_52)
        dialog.setContentView(TextView(activity).apply { text = "商品" })
        dialog.show()
        assertTrue(dialog.isShowing)
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
    }

    @Test
    fun tipPushDialogButtonsReachTheListener() {
        val dialog = TipPushDialog(activity)
        val heard = mutableListOf<String>()
        dialog.setOnBtnClickListener(object : TipPushDialog.TipButtonListener {
            override fun onCancel(dialog: TipPushDialog) { heard.add("cancel") }
            override fun onConfirm(dialog: TipPushDialog) { heard.add("confirm") }
        })
        dialog.setTitle("开启通知")
        dialog.setContent("打开推送，第一时间收到开播提醒")
        dialog.show()
        // Confirm is clicked before cancel, and heard records the two in that order.
        dialog.confirmButton.performClick()
        dialog.cancelButton.performClick()
        assertEquals(listOf("confirm", "cancel"), heard)
    }

    @Test
    fun deleteConfirmDialogHandsItsTargetOver() {
        val dialog = DeleteConfirmDialog(activity, "goods-1")
        var target: Any? = null
        // The listener receives the object passed to the constructor, here the string goods-1.
        dialog.setOnDeleteConfirmListener { _, t -> target = t }
        dialog.show()
        dialog.deleteButton.performClick()
        assertEquals("goods-1", target)
        // Cancel dismisses the dialog.
        dialog.cancelButton.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bottomSheetItemsAndCancelReachTheListener() {
        val dialog = BottomSheetDialog2(activity)
        val heard = mutableListOf<String>()
        // 0xFF333333 is a Long literal in Kotlin because it exceeds Int range, so toInt turns it
        // into the ARGB colour int. The listener receives the text of the clicked item.
        dialog.setItems(listOf(BottomSheetDialog2.SheetItem("拍照", 0xFF333333.toInt()), BottomSheetDialog2.SheetItem("相册", 0xFF333333.toInt()))) { heard.add(it) }
        dialog.show()
        // Each item becomes a child of custom_panel in list order, so index 1 is the second item,
        // and its click reports that item's text and dismisses the sheet.
        val panel = dialog.findViewById<android.view.ViewGroup>(com.quavatro.ingkee.base.ui.R.id.custom_panel)
        assertEquals(2, panel.childCount)
        panel.getChildAt(1).performClick()
        assertEquals(listOf("相册"), heard)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun translucentFullDialogOpensWithItsContent() {
        // An empty anonymous subclass serves as the concrete dialog under test.
        val dialog = object : TranslucentFullDialog(activity) {}
        dialog.setContentView(TextView(activity).apply { text = "全屏" })
        dialog.show()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.targetView != null)
    }
}
