/*
 * Shows the room anchor's nickname, location, avatar and fans count in an inflated layout, and
 * passes clicks on the whole view to an AnchorInfoClickListener. initViewData sets each field only
 * when its argument is non-null, then resets the fans count to 0. updateAudienceNum can then
 * refresh the count.
 */
package com.wellara.eos.dalrovel.room

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.dalrovel.R
import app.image.ImageLoader
import app.dalrovel.room.AnchorInfoClickListener
import app.serviceinfo.AppContextHolder
/**
 * 直播间主播资料区
 */
class AnchorInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        // Inflation must run first, because every later findViewById call needs the child views it
        // creates.
        View.inflate(context, R.layout.widget_room_anchor_info_view, this)
        initBtnActions()
    }

    private fun initBtnActions() {
        this.setOnClickListener(AnchorInfoClickListener(this))
    }

    fun initViewData(nick: String?, avatar: String?, location: String?) {
        if (nick!=null) {
            val tvUserNick = findViewById<TextView>(R.id.tv_user_nick)
            tvUserNick.text = nick
        }

        // A null or empty location leaves the location text unchanged.
        if (location!= null && !TextUtils.isEmpty(location)) {

            val tvUserLocation = findViewById<TextView>(R.id.tv_location)
            // For example, a location of "X" is shown as "  |  X".
            tvUserLocation.text ="  |  ".plus(location)
        }

        if (avatar!=null) {
            ImageLoader.loadSmallSquare(avatar, findViewById<SimpleDraweeView>(R.id.tv_user_pv), R.drawable.default_head)
        }
        // The count is always reset to 0 here, so a real count must be set with updateAudienceNum
        // after this call or it is overwritten.
        updateAudienceNum(0)
    }


    /**
     * 更新粉丝数量
     * @param fansNum  粉丝数量
     */
    fun updateAudienceNum(fansNum: Int?) {
        // A null count leaves the previously shown text in place.
        if (fansNum!= null) {
            val fansNumText = AppContextHolder.getString(R.string.anchor_info_fans_num, fansNum.toString())
            val fansNumView = findViewById<TextView>(R.id.tv_fans_num)
            fansNumView.text = fansNumText
        }
    }

    var onToPersonClicked:((View) -> Unit)? = null




}
