/*
 * Shows the room title, and the room id formatted through the anchor_info_id string resource, in
 * an inflated linear layout. Each value is set only when it is non-null, so passing null keeps
 * whatever text the view already shows.
 */
package com.wellara.eos.dalrovel.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wellara.eos.dalrovel.R
import app.serviceinfo.AppContextHolder
/**
 * 直播间主播uid展示
 */
class AnchorUidView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.widget_room_anchor_uid_view, this)
        initBtnActions()
    }

    private fun initBtnActions() {}


    fun initViewData(roomTitle: String?, roomId: String?) {
        if (roomTitle != null) {
            val anchorUidRoomTitle = findViewById<TextView>(R.id.anchor_uid_room_title)
            anchorUidRoomTitle.text = roomTitle
        }

        if (roomId != null) {
            val anchorUidUId = findViewById<TextView>(R.id.anchor_uid_uid)
            // roomId is passed as the format argument of anchor_info_id, so the displayed text is
            // the resource's template filled with the id.
            anchorUidUId.text = AppContextHolder.getString(R.string.anchor_info_id, roomId)
        }
    }
}
