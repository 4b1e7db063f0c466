/*
 * Opens the system-message chat for the header's uid when the header is clicked, launched from the
 * header view's context.
 */
package im.msgcenter.view

import android.view.View
import app.ui.listener.ViolentClickListener
import com.wellara.eos.im_biz.ImChatActivity
import com.wellara.eos.im_biz.view.MessageCenterHeaderView
import im.biz.model.MessageCenterHeader

class HeaderClickListener(val headerView: MessageCenterHeaderView, val header: MessageCenterHeader) : ViolentClickListener() {
  override fun click(v: View) {
    ImChatActivity.launchSystemMessage(headerView.context, header.uid)
  }

}
