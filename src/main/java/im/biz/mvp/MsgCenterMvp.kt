/*
 * Defines the contract between the message-center presenter, which loads and observes contacts,
 * and its screen, which shows the header, contacts and paged message lists.
 */
package im.biz.mvp

import android.content.Context
import app.ui.adapter.BaseRecyclerModel
import im.biz.model.ChatMessageItem
import im.biz.model.MessageCenterHeader

interface MsgCenterMvp {

  interface Presenter {
    fun loadContacts()

    fun register()
    fun unregister()
  }

  interface View {
    fun getHostContext(): Context
    fun showHeader(header: MessageCenterHeader)
    fun showContacts(contacts: List<ChatMessageItem>)
    /**
     * finish is true when the presenter's first list is empty.
     */
    fun showMessages(messages: List<BaseRecyclerModel>, finish: Boolean)
    fun appendMessages(messages: List<BaseRecyclerModel>)
  }
}
