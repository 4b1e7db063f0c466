/*
 * Renders a text chat message from another user: the portrait, falling back to a default drawable
 * from another module's resources, the message text, and a long-press handler that gets this view
 * and the model. copyText writes text to the clipboard as a plain-text clip and shows no toast,
 * unlike the self-message view.
 */
package com.wellara.eos.im_biz.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.im_biz.R
import app.image.ImageLoader
import im.biz.model.OtherTextChatModel
import im.msgcenter.view.OthersTxtLongClickListener

class ImChatOthersTxtItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    fun setData(data: OtherTextChatModel) {
        ImageLoader.loadDirect(
            data.user?.profile?.portrait,
            findViewById<SimpleDraweeView>(R.id.portraitView),
            com.wellara.eos.dalrovel.R.drawable.default_tt_user_icon_new
        )
        findViewById<TextView>(R.id.tvContent).text = data.text

        // The listener is replaced on each bind so it refers to the current model.
        findViewById<TextView>(R.id.tvContent).setOnLongClickListener(OthersTxtLongClickListener(this, data))
    }

    private fun openUserPage(userModel: UserModel){

    }

    fun copyText(text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.primaryClip = ClipData.newPlainText("text", text)
    }
}
