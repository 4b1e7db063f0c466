/*
 * Runnable posted after HTTP error 604. If a live activity is tracked, it shows the error text and
 * logs out. It opens WechatLoginActivity when the user is no longer logged in, then finishes the
 * current activity.
 */
package app.push

import android.content.Intent
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import app.login.LoginViewModel
import app.login.service.LoginService
import app.util.ContextUtils
import app.util.ToastUtil
import service.registry.ServiceRegistry
internal class LoginRedirectTask(private val errorMessage: String) : Runnable {
    override fun run() {
        val currActivity = GlobalJumpManager.getCurrActivity()
        if (null != currActivity) {
            ToastUtil.show(errorMessage)
            LoginViewModel.getInstance().logout()
            val loginService = ServiceRegistry.getInstance().get(LoginService::class.java)
            if (!loginService.isLoggedIn) {
                ContextUtils.startActivitySafely(
                    currActivity,
                    Intent(currActivity, WechatLoginActivity::class.java)
                )
            }
            // Runs after the login screen is started, and also when it was not, so the user leaves
            // the current screen in either case.
            currActivity.finish()
        }
    }
}
