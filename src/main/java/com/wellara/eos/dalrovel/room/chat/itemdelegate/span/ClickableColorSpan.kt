package com.wellara.eos.dalrovel.room.chat.itemdelegate.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A span drawn in color, without underline; while clickable, a tap runs onClickListener with the
 * tapped view.
 */
class ClickableColorSpan : ClickableSpan() {
    var color: Int = 0
    var isClickable: Boolean = false
    var onClickListener: ((View) -> Unit)? = null

    override fun onClick(widget: View) {
        if (isClickable) {
            onClickListener?.invoke(widget)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
