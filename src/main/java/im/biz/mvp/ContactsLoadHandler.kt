/*
 * Receives contact lists pushed to the observer that MsgCenterPresenter.register installs,
 * converts them through the presenter off the view and then shows them on the main thread.
 */
package im.biz.mvp

import app.im.callback.ContactListCallback
import vendor.common.base.log.Logger
import media.util.async.MainThreadHandler
import app.util.text.isNullOrEmpty
import com.obronix.common.im.domain.entity.ContactPersonEntity

class ContactsLoadHandler(private val presenter: MsgCenterPresenter) : ContactListCallback {
  override fun onContactsLoaded(list: ArrayList<ContactPersonEntity>?) {
    Logger.log("CenterPresenter", "new ..... ${list?.size ?: "null"}")
    // An empty or null push returns early, so the contacts already shown stay unchanged.
    if (list.isNullOrEmpty()) {
      return
    }
    val showList = presenter.convertContactList(list!!)
    MainThreadHandler.getInstance().post {
      presenter.view.showContacts(showList)
    }
  }
}
