/*
 * Builds the screen shown before going live. It inflates view_room_prepare into itself and hands
 * this view to the listeners on the beauty and start-live buttons. It can run the countdown once,
 * and when the countdown ends this view and the caller's action go to PrepareActionRunnable.
 */
package com.wellara.eos.anchor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.anchor.dialog.BeautyClickListener
import app.anchor.dialog.PrepareActionRunnable
import app.anchor.dialog.StartLiveClickListener
import com.wellara.eos.anchor.R

/**
 * 直播准备页：开播倒计时，切换相机/前后摄像头和美颜
 */
class RoomPrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mRoomCountDownView: RoomCountDownView? = null
    private var mSwitchCamera: ImageView? = null
    private var mStartLive: TextView? = null
    private var mBeauty: ImageView? = null

    /**
     * These callbacks are public so callers can set them; nothing in this class calls them.
     */
    var onStartLiveAction: ((View) -> Unit)? = null
    var onBeautyAction: ((View) -> Unit)? = null

    /**
     * The first startCount call sets this and nothing here clears it, so every later call returns
     * early.
     */
    var mIsStartCountDown = false

    init {
        View.inflate(context, R.layout.view_room_prepare, this)
        initView()
    }

    private fun initView() {
        // Each cast is to a nullable type, so a missing id leaves the field null and the ?. calls
        // below skip it.
        mRoomCountDownView = findViewById(R.id.view_room_countdown) as RoomCountDownView?
        mSwitchCamera = findViewById(R.id.iv_switch_camera) as ImageView?
        mStartLive = findViewById(R.id.tv_start_live) as TextView?
        mBeauty = findViewById(R.id.iv_beauty) as ImageView?
        mBeauty?.isSelected = true
        mBeauty?.setOnClickListener(BeautyClickListener(this))
        mStartLive?.setOnClickListener(StartLiveClickListener(this))
    }

    fun startCount(onCountDownEndAction: (View) -> Unit) {
        if (mIsStartCountDown) {
            return
        }
        mRoomCountDownView?.startCountDown()
        mRoomCountDownView?.setOnCountDownEnd(PrepareActionRunnable(this, onCountDownEndAction))
        mIsStartCountDown = true
    }

}
