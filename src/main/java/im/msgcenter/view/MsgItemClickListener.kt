/*
 * On a click, opens the chat with the item's user, passing the self flag and false, then runs the
 * item view's clickCallback if it is set.
 */
package im.msgcenter.view

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.im_biz.ImChatActivity
import com.wellara.eos.im_biz.view.MsgCenterItemView
import im.biz.model.ChatMessageItem

class MsgItemClickListener(val itemView: MsgCenterItemView, private val message: ChatMessageItem, val self: Boolean) :
  ViolentClickListener() {
  override fun click(v: View) {
    ImChatActivity.launchImChat(itemView.context, message.userModel, self, false)
    itemView.clickCallback?.invoke()
  }

}
