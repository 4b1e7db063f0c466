/*
 * Renders a text chat message sent by the current user: the sender's portrait with a default
 * fallback, the message text, and a send-status indicator. setData binds everything and then calls
 * updateStatus, which can also be called by itself to refresh only the indicator when the send
 * state changes. Long-press on the text and clicks on the error icon go to listener objects built
 * from this view and the current model. copyText puts the text on the system clipboard and shows a
 * toast.
 */
package com.wellara.eos.im_biz.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.im_biz.R
import app.image.ImageLoader
import app.util.ToastUtil
import im.biz.model.SelfTextChatModel
import im.msgcenter.view.MyTxtClickListener
import im.msgcenter.view.MyTxtLongClickListener

class ImChatMyTxtMsgItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Resend callback taking the message text and its local id; it can only be set through
     * setResendListener but can be read from outside.
     */
    var resendListener: ((text: String, localId: String) -> Unit)? = null
        private set

    fun setResendListener(listener: (text: String, localId: String) -> Unit) {
        resendListener = listener
    }

    /**
     * Views are looked up by id on every bind, and the long-press listener is rebuilt with the new
     * model so it always acts on the message just bound.
     */
    fun setData(data: SelfTextChatModel) {
        ImageLoader.loadDirect(
            data.userEntity?.profile?.portrait,
            findViewById<SimpleDraweeView>(R.id.portraitView),
            R.drawable.default_tt_user_icon_new
        )
        findViewById<TextView>(R.id.tvContent).text = data.text

        updateStatus(data)
        findViewById<TextView>(R.id.tvContent).setOnLongClickListener(MyTxtLongClickListener(this, data))
    }

    fun updateStatus(data: SelfTextChatModel) {
        // Status 0 uses INVISIBLE rather than GONE, so the indicator keeps its space and the
        // bubble does not shift; for example, status 2 shows the error icon and makes it
        // clickable.
        if (data.sendStatus == 0) {
            findViewById<ImMsgStatusView>(R.id.statusView).visibility = View.INVISIBLE
        } else {
            findViewById<ImMsgStatusView>(R.id.statusView).visibility = View.VISIBLE
            // 1 shows the loading state; any other non-zero status shows the error view with resend
            if (data.sendStatus == 1) {
                findViewById<ImMsgStatusView>(R.id.statusView).setLoading()
            } else {
                findViewById<ImMsgStatusView>(R.id.statusView).setError()
                // The click handler is set again on each error update, so it holds the latest
                // model.
                findViewById<ImMsgStatusView>(R.id.statusView).errorView.setOnClickListener(MyTxtClickListener(this, data))
            }
        }
    }

    private fun openUserPage(userModel: UserModel){

    }

    fun copyText(text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.primaryClip = ClipData.newPlainText("text", text)

        ToastUtil.show("复制成功")
    }
}
