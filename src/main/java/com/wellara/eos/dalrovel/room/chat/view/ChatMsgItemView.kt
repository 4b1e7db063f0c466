package com.wellara.eos.dalrovel.room.chat.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.live.chat.welcome.dialog.ForbidClickListener
import app.live.chat.welcome.dialog.TransparentDialog
import app.login.LoginViewModel
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.room.chat.models.ChatMessageModel

/**
 * A user's message in the live-room chat: the nick in the user's colour, then the content in its
 * colour. In the anchor's chat (isAnchor), tapping another viewer's message offers to mute them;
 * the forbid callback then hears the muted uid.
 */
class ChatMsgItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var onForbidListener: ((Long) -> Unit)? = null

    companion object {
        @JvmStatic
        fun getOnForbidListener(view: ChatMsgItemView): ((Long) -> Unit)? = view.onForbidListener
    }

    fun setForbidChatCallback(callback: (Long) -> Unit) {
        onForbidListener = callback
    }

    fun setData(model: ChatMessageModel) {
        val builder = SpannableStringBuilder()
        val nick = SpannableString((model.userInfo?.profile?.nick ?: "") + "：")
        nick.setSpan(ForegroundColorSpan(model.userIconColor), 0, nick.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(nick)
        val content = SpannableString(model.content ?: "")
        val contentColor = try {
            Color.parseColor(model.contentColor)
        } catch (e: Exception) {
            Color.WHITE
        }
        content.setSpan(ForegroundColorSpan(contentColor), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // A message from a user the anchor has muted is struck through.
        if (model.hasForbidChat) content.setSpan(StrikethroughSpan(), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(content)
        // A gift row has no content: its text comes as coloured pieces ("cl" the colour, "msg" the text).
        model.extra?.contentColors?.forEach {
            val piece = SpannableString(it.msg ?: "")
            val color = try { Color.parseColor(it.category) } catch (e: Exception) { contentColor }
            piece.setSpan(ForegroundColorSpan(color), 0, piece.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(piece)
        }
        text = builder

        val user = model.userInfo
        if (user != null && model.isAnchor && user.uid != LoginViewModel.getInstance().getUidOrZero()) {
            setOnClickListener { showForbidDialog(user) }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun showForbidDialog(user: UserModel) {
        val dialog = TransparentDialog(context)
        dialog.showFullWidth(R.layout.dialog_chat_forbid)
        dialog.findViewById<View>(R.id.tv_forbid_chat).setOnClickListener(ForbidClickListener(this, user, dialog))
        dialog.findViewById<View>(R.id.tv_forbid_cancel).setOnClickListener { dialog.dismiss() }
    }
}
