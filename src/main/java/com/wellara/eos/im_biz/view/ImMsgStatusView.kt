/*
 * Shows the send state of a message as one of two overlapping icons, an error image and a rotating
 * loading image. setLoading and setError switch which one is visible and start or cancel the
 * rotation. Detaching from the window also cancels it. After construction the loading icon is
 * visible but does not spin until setLoading is called.
 */
package com.wellara.eos.im_biz.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.wellara.eos.im_biz.R
import app.util.ContextUtils
class ImMsgStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public so the chat item view can attach a click handler to the error icon.
     */
    val errorView = ImageView(context)
    private val loadingView = ImageView(context)

    /**
     * Created on first use. It makes one full turn every 600 ms and restarts forever; the linear
     * interpolator keeps the speed steady where one turn meets the next.
     */
    private val loadingAnimator by lazy {
        ObjectAnimator.ofFloat(loadingView, View.ROTATION, 0f, 360f).apply {
            duration = 600
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    init {
        errorView.let {
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            it.setImageResource(R.drawable.ic_im_msg_error)
            val lpSize = ContextUtils.dp2px(context, 18f)
            val lp = LayoutParams(lpSize, lpSize)
            // Both icons use the same right, vertically centred gravity, so they sit in the same
            // place, with the 22dp loading icon larger than the 18dp error icon.
            lp.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            this.addView(it, lp)
        }

        loadingView.let {
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            it.setImageResource(R.drawable.ic_im_msg_send_loading)
            val lpSize = ContextUtils.dp2px(context, 22f)
            val lp = LayoutParams(lpSize, lpSize)
            lp.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            this.addView(it, lp)
        }

        errorView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        loadingView.animation
    }

    fun setError() {
        loadingAnimator?.cancel()
        loadingView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    fun setLoading() {
        errorView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        loadingAnimator.start()
    }


    /**
     * Stops the infinite animator once the view leaves the window; a later setLoading starts it
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAnimator.cancel()
    }
}
