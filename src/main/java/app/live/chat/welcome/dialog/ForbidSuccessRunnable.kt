/*
 * Shows a success toast, passes the muted user's uid to the forbid callback if set, then dismisses
 * the dialog.
 */
package app.live.chat.welcome.dialog

import app.util.ToastUtil
class ForbidSuccessRunnable(val owner : ForbidTalkListener) : Runnable {
    override fun run() {
        ToastUtil.show("禁言成功")
        owner.dialog.onForbidSpeakListener?.invoke(owner.user.uid)
        owner.dialog.dismiss()
    }
}
