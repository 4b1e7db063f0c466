/*
 * Reacts to the close-account result: on true it logs out and restarts at WechatLoginActivity, and
 * otherwise it shows a failure toast.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import android.content.Intent
import app.login.LoginViewModel
import app.util.ToastUtil
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.userpagecomponent.activity.CloseAccountActivity

class CloseAccountResultObserver(private val closeAccountActivity: CloseAccountActivity) : Observer<Boolean> {
    override fun onChanged(b: Boolean?) {
        // Null counts as failure, the same as false.
        if (b == true) {
            ToastUtil.show("账号注销成功")
            LoginViewModel.getInstance().logout()
            val intent = Intent(closeAccountActivity, WechatLoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing back stack, so Back cannot return to
            // the closed account's screens.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            closeAccountActivity.startActivity(intent)
            closeAccountActivity.finish()
        } else {
            ToastUtil.show("账号注销失败，请稍后重试")
        }

    }

}
