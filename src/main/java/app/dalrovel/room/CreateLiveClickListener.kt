/*
 * On click, checks the login state first and then the flag returned by CreateLiveView.getAnchor.
 * Only when both checks pass does it call the navigator's openLogin and send a create-live
 * tracking event. In every other case it shows a toast instead.
 */
package app.dalrovel.room

import android.content.Context
import android.view.View
import app.contract.ActivityNavigator
import app.login.service.LoginService
import app.tracking.TrackingManager
import app.ui.listener.ViolentClickListener
import app.util.ToastUtil
import com.wellara.eos.basecomponent.track.code.TrackZttMeCreatelive
import com.wellara.eos.dalrovel.room.CreateLiveView
import service.registry.ServiceRegistry

class CreateLiveClickListener(val createLiveView: CreateLiveView, val context: Context) : ViolentClickListener() {

    override fun click(v: View) {
        val loginService: LoginService<*> = ServiceRegistry.getInstance().get(LoginService::class.java) as LoginService<*>
        if (loginService.isLoggedIn) {
            if (CreateLiveView.getAnchor(createLiveView)) {
                ServiceRegistry.getInstance().get(ActivityNavigator::class.java).openLogin(context)
                TrackingManager.sendTrackData(TrackZttMeCreatelive())
            } else {
                // The user is logged in but getAnchor returned false, so the toast asks the user
                // to become an anchor first.
                ToastUtil.show("请先成为主播")
            }
        } else {
            ToastUtil.show("请先登录")
        }
    }
}
