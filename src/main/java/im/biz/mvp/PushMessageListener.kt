/*
 * Receives message lists from the chat service, logs their size and thread, converts them through
 * the presenter and posts ShowNewMessagesTask to the main thread.
 */
package im.biz.mvp

import app.im.callback.ChatHistoryCallback
import vendor.common.base.log.Logger
import media.util.async.MainThreadHandler
import app.util.text.isNullOrEmpty
import com.obronix.common.im.domain.entity.MsgEntity

class PushMessageListener(val presenter: ImPresenter) : ChatHistoryCallback {
    override fun onChatHistoryLoaded(list: ArrayList<MsgEntity>?) {
        Logger.e(
            "ImChat", "收到长链接推送，消息数量： ${list?.size ?: "null"}"
                + " \n 当前线程: ${Thread.currentThread().name}"
        )
        val result = presenter.convert(list)
        // An empty conversion, including one from null or unsupported input, posts nothing.
        if (!result.isNullOrEmpty()) {
            MainThreadHandler.getInstance().post(ShowNewMessagesTask(result, this@PushMessageListener))
        }
    }

}
