/*
 * Defines the chat screen's presenter, which loads, pages and sends messages, and its view, which
 * receives converted rows and send results, mostly through Runnables posted to the main thread.
 */
package im.biz.mvp

import android.content.Context
import app.ui.adapter.BaseRecyclerModel
import com.obronix.common.im.domain.entity.MsgEntity

interface ImContract {

    interface Presenter {
        fun sendText(text: String, localId: String)
        fun register()
        fun release()
        fun loadFirstScreen()
        fun loadMoreHistory()
        fun unregister()
    }

    interface View2 {
        fun showNewMessages(list: List<BaseRecyclerModel>)
        /**
         * localId echoes the value given to sendText; entity is null on every failure path in
         * ImPresenter and its callbacks.
         */
        fun onSendResult(success: Boolean, localId: String, entity: MsgEntity?)
        fun showFirstScreen(messages: List<BaseRecyclerModel>, board: Boolean)
        fun showMoreHistory(list: List<BaseRecyclerModel>, hasMore: Boolean)
        fun getContext2(): Context
    }

}
