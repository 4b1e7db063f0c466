package com.wellara.eos.im_biz.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import im.biz.model.MessageCenterHeader
import im.msgcenter.view.HeaderClickListener

/**
 * The system-message entry at the top of the message center; a click opens the system chat.
 */
class MessageCenterHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    fun setData(header: MessageCenterHeader) {
        setOnClickListener(HeaderClickListener(this, header))
    }
}
