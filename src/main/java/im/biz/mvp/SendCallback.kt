/*
 * Routes a send outcome back to the view under the localId given to sendText. Success posts
 * SuccessSendTask; failure logs, shows errorMsg as a toast and posts FailedSendTask.
 */
package im.biz.mvp

import app.im.callback.MessageCallback
import vendor.common.base.log.Logger
import media.util.async.MainThreadHandler
import app.util.ToastUtil
import com.obronix.common.im.domain.entity.MsgEntity

class SendCallback(
        val presenter: ImPresenter,
        val localId: String
) : MessageCallback {
    override fun onMessageReceived(entity: MsgEntity?) {
        MainThreadHandler.getInstance().post(SuccessSendTask(this, entity))
    }

    override fun onFailed(errorCode: Int, errorMsg: String?) {
        Logger.e("ImChat", "Im 发送失败，" +
                "errorCode：$errorCode，errorMsg：$errorMsg")
        ToastUtil.show(errorMsg)
        MainThreadHandler.getInstance().post(FailedSendTask(this))
    }

}
