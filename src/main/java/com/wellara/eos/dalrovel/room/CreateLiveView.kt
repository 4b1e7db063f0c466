/*
 * Shows the create-live entry and passes its clicks to a listener object built with this view and
 * the context. The anchor flag defaults to false and is only stored here; getAnchor makes it
 * readable from outside the view.
 */
package com.wellara.eos.dalrovel.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.dalrovel.room.CreateLiveClickListener
import com.wellara.eos.dalrovel.R

/**
 * 我的页面的创建直播入口，只有主播可以进入开播准备页
 */
class CreateLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var isAnchor = false

    init {
        View.inflate(context, R.layout.widget_create_live_view, this)
        setOnClickListener(CreateLiveClickListener(this, context))
    }

    fun setAnchor(anchor: Boolean) {
        isAnchor = anchor
    }

    companion object {
        fun getAnchor(view: CreateLiveView): Boolean = view.isAnchor
    }
}
