/*
 * On a long click, copies the other party's message text through the item view if present, always
 * returning true to consume the event.
 */
package im.msgcenter.view

import android.view.View
import com.wellara.eos.im_biz.view.ImChatOthersTxtItemView
import im.biz.model.OtherTextChatModel

class OthersTxtLongClickListener(private val itemView: ImChatOthersTxtItemView, private val message: OtherTextChatModel) :
  View.OnLongClickListener {

  override fun onLongClick(v: View?): Boolean {
    message.text?.let {
      itemView.copyText(it)
    }
    return true
  }

}
