/*
 * On a long click, copies one's own message text through the item view when it is non-null, and
 * returns true to consume the event.
 */
package im.msgcenter.view

import android.view.View
import com.wellara.eos.im_biz.view.ImChatMyTxtMsgItemView
import im.biz.model.SelfTextChatModel

class MyTxtLongClickListener(private val itemView: ImChatMyTxtMsgItemView, private val message: SelfTextChatModel) :
  View.OnLongClickListener {

  override fun onLongClick(v: View?): Boolean {
    message.text?.let {
      itemView.copyText(it)
    }
    return true
  }

}
