package app.dalrovel.room

import android.content.Context
import android.view.View
import app.contract.ActivityNavigator
import app.login.service.LoginService
import app.tracking.TrackingManager
import app.ui.listener.DebouncedClickListener
import app.util.ToastUtil
import com.wellara.eos.basecomponent.track.code.TrackZttMeCreatelive
import com.wellara.eos.dalrovel.room.CreateLiveView
import app.framework.ServiceLocator
import service.registry.ServiceRegistry

class CreateLiveClickListener(val createLiveView: CreateLiveView, val context: Context) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        val loginService: LoginService = ServiceLocator.getInstance().getService(LoginService::class.java) as LoginService
        if (loginService.isLoggedIn) {
            if (CreateLiveView.getAnchor(createLiveView)) {
                ServiceRegistry.getInstance().get(ActivityNavigator::class.java).openLogin(context)
                TrackingManager.instance.sendTrackData2(TrackZttMeCreatelive())
            } else {
                ToastUtil.showToast("请先成为主播")
            }
        } else {
            ToastUtil.showToast("请先登录")
        }
    }
}
