/*
 * Shows a success toast, passes the new admin's uid to the set-admin callback if set, then
 * dismisses the dialog.
 */
package app.live.chat.welcome.dialog

import app.util.ToastUtil
class SetAdminSuccessRunnable(val owner : SetAdminResultListener) : Runnable {
    override fun run() {
        ToastUtil.show("设置管理员成功")
        owner.dialog.onSetAdminListener?.invoke(owner.user.uid)
        owner.dialog.dismiss()
    }
}
