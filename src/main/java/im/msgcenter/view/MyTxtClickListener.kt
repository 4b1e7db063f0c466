/*
 * Handles a click on one's own text message by marking it for resending, showing a loading status,
 * then passing its text and local id to the resend listener.
 */
package im.msgcenter.view

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.im_biz.R
import com.wellara.eos.im_biz.view.ImChatMyTxtMsgItemView
import com.wellara.eos.im_biz.view.ImMsgStatusView
import im.biz.model.SelfTextChatModel

class MyTxtClickListener(
  private val itemView: ImChatMyTxtMsgItemView,
  private val message: SelfTextChatModel
) : ViolentClickListener() {
  override fun click(view: View) {
    message.sendStatus = 1
    itemView.findViewById<ImMsgStatusView>(R.id.statusView).setLoading()
    // With no resendListener set, the status still changes but nothing is sent.
    itemView.resendListener?.let {
      it(message.text ?: "", message.localFakeId ?: "")
    }
  }

}
