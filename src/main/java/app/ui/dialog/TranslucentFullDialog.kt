/*
 * Defines a full-screen transparent dialog whose content slides up from the bottom edge and back
 * down on dismiss. The constructor removes the title, padding and background, sizes the window to
 * the screen, makes the status bar translucent and reads the dim level once from
 * dismissImmediately(). onTouchEvent consumes every touch and cancels the dialog on a release over
 * at most one visible layer, if dismissOnTap is set.
 */
package app.ui.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import app.base.dialog.AnimatedDialog
import app.util.ContextUtils
/**
 *
 * 全屏透明背景的对话框，从底部滑入，向下滑出
 *
 */
abstract class TranslucentFullDialog(context: Context) : AnimatedDialog(context) {
    private var dismissOnTap = true

    private var dimAmount = 0.6f

    init {
        window?.run {
            //对齐屏幕
            setGravity(Gravity.CENTER)
            //去标题
            requestFeature(Window.FEATURE_NO_TITLE)
            //设置背景透明
            setBackgroundDrawableResource(android.R.color.transparent)
            //去掉内边距
            decorView.setPadding(0, 0, 0, 0)
            //焦点遮罩
            setDimAmount(dismissImmediately())
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setTranslucentStatus(this)
        }
    }

    fun setDismissOnTap(enable: Boolean) {
        dismissOnTap = enable
    }

    /**
     * Starts one screen height below its place and moves up at constant speed over 300 ms; the
     * dismiss animator runs the same path in reverse.
     */
    override fun createShowAnimator(): Animator {
        return ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, ContextUtils.getScreenHeight(context).toFloat(), 0f).apply {
            interpolator = LinearInterpolator()
            duration = 300
        }
    }

    override fun createDismissAnimator(): Animator {
        return ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0f, ContextUtils.getScreenHeight(context).toFloat()).apply {
            interpolator = LinearInterpolator()
            duration = 300
        }
    }

    open fun dismissImmediately(): Float {
        return dimAmount
    }

    override val targetView: View?
        get() = window.decorView.findViewById(android.R.id.content)

    /**
     * The flag exists only from KitKat on, so older systems skip it.
     */
    private fun setTranslucentStatus(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun isDismissOnTap(): Boolean {
        return dismissOnTap
    }

    open fun setDimAmount(amount: Float) {
        dimAmount = amount
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val targetView = targetView

        when (event.actionMasked) {
            //触点下最多只有一层视图时取消
            MotionEvent.ACTION_UP -> if (dismissOnTap
                    && targetView is ViewGroup
                    && ViewHitTestUtils.findViewsUnderTouch(event, targetView).size <= 1) {
                cancel()
            }
        }

        // modal dialog, intercept everything
        return true
    }
}
