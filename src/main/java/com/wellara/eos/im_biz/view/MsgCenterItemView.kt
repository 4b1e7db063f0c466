/*
 * bindData looks up each child view by id on every call, so the row layout must contain all six
 * ids. Each branch sets visibility both ways, so rebinding the same view to another model leaves
 * no stale badge or animation behind. The click listener is replaced on each bind and receives
 * this view, the model and selectable.
 */
package com.wellara.eos.im_biz.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.image.ImageLoader
import app.im.preload.TimeHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.wellara.eos.im_biz.R
import im.biz.model.ChatMessageItem
import im.msgcenter.view.LivingAnimationCallback
import im.msgcenter.view.MsgItemClickListener

/**
 * One conversation row of the message center: the peer's portrait and nick, the last message, its
 * time, the unread count and, while the peer is live, the living animation. A click opens the
 * chat, then runs clickCallback.
 */
class MsgCenterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var clickCallback: (() -> Unit)? = null

    /**
     * Works the same as assigning clickCallback directly: the new lambda replaces any earlier one.
     */
    fun setReadCallback(callback: () -> Unit) {
        clickCallback = callback
    }

    fun bindData(model: ChatMessageItem, selectable: Boolean) {
        ImageLoader.loadDirect(
            model.userModel.profile.portrait,
            findViewById<SimpleDraweeView>(R.id.portraitView),
            R.drawable.default_tt_user_icon_new
        )
        findViewById<TextView>(R.id.tvNick).text = model.userModel.profile.nick
        findViewById<TextView>(R.id.tvContent).text = model.content
        findViewById<TextView>(R.id.tvTime).text = TimeHelper.formatDate(model.time)
        val unreadView = findViewById<TextView>(R.id.tvUnread)
        // status holds the unread count here. For example, 3 shows the badge with "3", and 0 or
        // less hides it.
        if (model.status > 0) {
            unreadView.visibility = View.VISIBLE
            unreadView.text = model.status.toString()
        } else {
            unreadView.visibility = View.GONE
        }
        val livingView = findViewById<SVGAImageView>(R.id.svgaLiving)
        // The living animation shows when model.read is true. The SVGA file is parsed anew on each
        // bind, and LivingAnimationCallback, given this view, receives the result.
        if (model.read) {
            livingView.visibility = View.VISIBLE
            SVGAParser(context).parse("im_living.svga", LivingAnimationCallback(this))
        } else {
            // The animation is stopped before hiding, so a hidden row keeps no running animation.
            livingView.stopAnimation()
            livingView.visibility = View.GONE
        }
        setOnClickListener(MsgItemClickListener(this, model, selectable))
    }
}
