/*
 * Runnable that tells the view a send failed for the callback's localId.
 */
package im.biz.mvp

class FailedSendTask(private val owner: SendCallback) : Runnable {
    override fun run() {
        owner.presenter.view.onSendResult(false, owner.localId, null)
    }

}
