/*
 * Runnable that reports a successful send with the returned entity, which may be null.
 */
package im.biz.mvp

import com.obronix.common.im.domain.entity.MsgEntity

class SuccessSendTask(
        private val owner: SendCallback,
        private val entity: MsgEntity?
) : Runnable {
    override fun run() {
        owner.presenter.view.onSendResult(true, owner.localId, entity)
    }

}
