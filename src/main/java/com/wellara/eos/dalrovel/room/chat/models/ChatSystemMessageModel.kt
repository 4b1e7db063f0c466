package com.wellara.eos.dalrovel.room.chat.models

import android.graphics.Color
import app.ui.adapter.BaseRecyclerModel

/**
 * A notice row of the live-room chat: its text in the given colour ("#RRGGBB"), optionally
 * opening linkUrl when tapped.
 */
class ChatSystemMessageModel @JvmOverloads constructor(
    val text: String,
    val color: String?,
    val linkUrl: String? = null
) : BaseRecyclerModel {

    /**
     * The text colour, or defaultColor when the colour string is missing or not a colour.
     */
    fun getColor(defaultColor: Int): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            defaultColor
        }
    }
}
