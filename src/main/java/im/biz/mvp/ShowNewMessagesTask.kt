/*
 * Runnable that gives converted pushed rows to the view.
 */
package im.biz.mvp

import app.ui.adapter.BaseRecyclerModel

class ShowNewMessagesTask(
    val messages: List<BaseRecyclerModel>,
    val listener: PushMessageListener
) : Runnable {
    override fun run() {
        listener.presenter.view.showNewMessages(messages)
    }

}
