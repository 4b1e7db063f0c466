/*
 * Base dialog that covers the whole window and slides its content frame in from below and back
 * out. The init block styles the window. targetView resolves the content frame, which both
 * animators move and onTouchEvent hit-tests. cancelOnTouchOutside decides whether taps may cancel
 * the dialog.
 */
package app.anchor.dialog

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
import app.ui.dialog.ViewHitTestUtils
import app.util.ContextUtils
abstract class FullScreenDialog(context: Context) : AnimatedDialog(context) {

    /**
     * 是否可以通过点击外部取消弹窗显示
     */
    var cancelOnTouchOutside = true

    /**
     * The feature request runs before any content is set, as Android requires. Zero decor padding
     * and MATCH_PARENT let the content cover the screen, with the area behind dimmed at 0.6.
     */
    init {
        window?.apply {
            setGravity(Gravity.CENTER)
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(android.R.color.transparent)
            decorView.setPadding(0, 0, 0, 0)
            setDimAmount(0.6f)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            makeStatusBarTranslucent(this)
        }
    }

    /**
     * Slides from one screen height below up to rest over 300 ms; on a 1920 px screen translationY
     * goes from 1920 to 0.
     */
    override fun createShowAnimator(): Animator = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, ContextUtils.getScreenHeight(context).toFloat(), 0f)
            .apply {
                interpolator = LinearInterpolator()
                duration = 300
            }

    /**
     * Reverses the show slide, moving the content from rest to one screen height down.
     */
    override fun createDismissAnimator(): Animator = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0f, ContextUtils.getScreenHeight(context).toFloat())
            .apply {
                interpolator = LinearInterpolator()
                duration = 300
            }

    /**
     * Every event is consumed. On ACTION_UP, a hit test that finds at most one view under the
     * touch cancels the dialog.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val target = targetView
        if (event.actionMasked == MotionEvent.ACTION_UP && cancelOnTouchOutside) {
            if (target is ViewGroup) {
                if (ViewHitTestUtils.findViewsUnderTouch(event, target).size <= 1) {
                    cancel()
                }
            }
        }
        return true
    }

    /**
     * Throws if the dialog has no window.
     */
    override val targetView: View? get() = window!!.decorView.findViewById(android.R.id.content)

    private fun makeStatusBarTranslucent(window: Window) {
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
