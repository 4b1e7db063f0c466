/*
 * Drives the message-center screen from the IM service found in ServiceRegistry. register and
 * unregister add and remove one shared ContactsLoadHandler, whose pushes end in view.showContacts.
 * loadContacts asks the service for contact users and sends the first result to view.showMessages
 * and later ones to view.appendMessages. Both paths turn entities into ChatMessageItem through
 * convertContactList and post the view call to the main thread.
 */
package im.biz.mvp

import service.registry.ServiceRegistry
import app.im.callback.ContactListCallback
import app.im.service.ImService
import media.util.async.MainThreadHandler
import app.util.ToastUtil
import com.wellara.eos.basecomponent.login.UserModel
import com.obronix.common.im.domain.entity.ContactPersonEntity
import com.obronix.common.im.domain.entity.TxtContentEntity
import im.biz.model.ChatMessageItem
import network.monitor.NetworkUtils

class MsgCenterPresenter(val view: MsgCenterMvp.View) : MsgCenterMvp.Presenter {

  private val service = ServiceRegistry.getInstance().get(ImService::class.java)
  /**
   * The same instance goes to observerContacts and unRegisterContactsListener, so unregister
   * removes exactly the listener that register added.
   */
  private val contactsCallback = ContactsLoadHandler(this)

  private fun checkNetwork() {
    // This only shows a toast; the load below still runs while offline.
    if (!NetworkUtils.isConnected(view.getHostContext())) {
      ToastUtil.show("当前网络状况异常，请检查后重试")
    }
  }

  override fun register() {
    service.observerContacts(contactsCallback)
  }

  override fun loadContacts() {
    checkNetwork()
    // The first result replaces the shown list, later ones are appended
    var firstLoad = true
    service.getContractUsers(object : ContactListCallback {
      override fun onContactsLoaded(list: ArrayList<ContactPersonEntity>?) {
        // A null list becomes empty, so a null first result reaches showMessages with finish set
        // to true.
        val showList = if (list == null) emptyList() else convertContactList(list)
        if (firstLoad) {
          MainThreadHandler.getInstance().post {
            view.showMessages(showList, showList.isEmpty())
          }
        } else {
          MainThreadHandler.getInstance().post {
            view.appendMessages(showList)
          }
        }
        // Set after posting, so only the first callback replaces the list; each posted block keeps
        // its own showList.
        firstLoad = false
      }
    })
  }

  /**
   * Stored only; callers set and read it, and nothing in this class changes it.
   */
  private var loading = false
  fun isLoading(): Boolean {
    return loading
  }

  fun setLoading(loading: Boolean) {
    this.loading = loading
  }

  override fun unregister() {
    service.unRegisterContactsListener(contactsCallback)
  }

  /**
   * Drops null entries and keeps the order of the rest, so [a, null, b] yields two items for a and
   * b.
   */
  internal fun convertContactList(list: List<ContactPersonEntity?>): List<ChatMessageItem> {
    val showList = ArrayList<ChatMessageItem>()
    val noNulls = ArrayList(list.filterNotNull())
    for (it in noNulls) {
      if (it != null) {
        showList.add(toContactItem(it))
      }
    }
    return showList
  }

  /**
   * isAtLive equal to 1 becomes true; the preview text is filled only for TxtContentEntity content
   * and is empty otherwise.
   */
  private fun toContactItem(it: ContactPersonEntity) = ChatMessageItem(
    UserModel().also { u ->
      u.profile.nick = it.contact_user.nick
      u.uid = it.contact_user.uid
      u.profile.portrait = it.contact_user.portrait
      u.profile.gender = it.contact_user.gender
      u.profile.age = it.contact_user.age
    },
    it.isAtLive == 1,
    it.unread_count,
    it.last_msg.update_time,
    it.last_msg.content.let { content -> if (content is TxtContentEntity) content.content else "" }
  )
}
