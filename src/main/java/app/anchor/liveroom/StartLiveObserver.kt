package app.anchor.liveroom

import a.a.b.w
import android.view.ViewGroup
import app.util.ToastUtil
import com.wellara.eos.basecomponent.http.Resource
import com.wellara.eos.basecomponent.http.Status
import com.obronix.common.livesdkcomponent.entity.StartLiveResultEntity

/**
 * start live observer
 */
class StartLiveObserver constructor(val owner: AnchorRoomFragment) : w<Resource<StartLiveResultEntity<*>>> {

    override fun onChanged(value: Resource<StartLiveResultEntity<*>>?) {
        // The cast throws on a null value.
        val resource = value as Resource<StartLiveResultEntity<*>>
        if (resource.status == Status.SUCCESS) {
            AnchorRoomFragment.handleStartLive(owner, resource)
            (AnchorRoomFragment.getRootView(owner) as ViewGroup).removeView(AnchorRoomFragment.getPrepareView(owner))
            if (AnchorRoomFragment.getBottomActionView(owner) != null) {
                AnchorRoomFragment.getBottomActionView(owner)!!.setPrepare(false)
            }
            AnchorRoomFragment.playFlowLike(owner)
        } else {
            // On failure only a toast is shown, and the prepare view stays.
            ToastUtil.show(resource.message)
        }
    }
}
