/*
 * Picks the screen that follows the splash. A user who is not logged in goes to the login
 * activity, and a logged-in user with a phone goes to MainActivity. A logged-in user without a
 * phone is logged out first and then sent to login.
 */
package app.splash

import android.content.Intent
import android.text.TextUtils
import app.login.LoginViewModel
import app.login.service.LoginService
import com.wellara.eos.MainActivity
import com.wellara.eos.dalrovel.login.WechatLoginActivity
import com.wellara.eos.splash.SplashActivity
import service.registry.ServiceRegistry
class SplashNavigationTask(private val activity: SplashActivity) : Runnable {
    override fun run() {

        val check = ServiceRegistry.getInstance().get(LoginService::class.java)

        if (!check.isLoggedIn) {
            activity.startActivity(Intent(activity, WechatLoginActivity::class.java))
        } else {
            val viewModel = LoginViewModel.getInstance()
            val user = viewModel.userLiveData.value
            // TextUtils.isEmpty treats a null user or null phone as empty, so a missing user value
            // also falls into the logout branch.
            if (!TextUtils.isEmpty(user?.phone)) {
                activity.startActivity(Intent(activity, MainActivity::class.java))

            } else {
                //logout
                LoginViewModel.getInstance().logout()
                activity.startActivity(Intent(activity, WechatLoginActivity::class.java))
            }
        }
        // The splash activity is finished on every path, so back navigation does not return to it.
        activity.finish()
    }
}
