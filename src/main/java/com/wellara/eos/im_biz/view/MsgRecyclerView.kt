package com.wellara.eos.im_biz.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The chat's message list; every touch is shown to the touch callback before the list handles it.
 */
class MsgRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var touchCallback: ((MotionEvent) -> Unit)? = null

    fun setTouchCallback(callback: (MotionEvent) -> Unit) {
        touchCallback = callback
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchCallback?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
