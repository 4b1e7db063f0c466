/*
 * Completes the switch from prepare to live once the start-live request succeeds. The result goes
 * to the fragment, the prepare view is removed from the root, the bottom bar leaves prepare mode,
 * and the like animation starts. A failure only shows the message as a toast.
 */
package app.anchor.liveroom

import android.arch.lifecycle.Observer
import android.view.ViewGroup
import app.util.ToastUtil
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status
import com.obronix.common.livedata.api.live.StartLiveResultEntity

/**
 * start live observer
 */
class StartLiveObserver constructor(val owner: AnchorRoomFragment) : Observer<Resource<StartLiveResultEntity<*>>> {

    override fun onChanged(value: Resource<StartLiveResultEntity<*>>?) {
        // A null value fails this cast with an exception.
        val resource = value as Resource<StartLiveResultEntity<*>>
        if (resource.status == Status.SUCCESS) {
            owner.handleStartLive(resource)
            (owner.rootView as ViewGroup).removeView(owner.prepareView)
            if (owner.bottomActionView != null) {
                owner.bottomActionView!!.setPrepare(false)
            }
            owner.playFlowLike()
        } else {
            ToastUtil.show(resource.message)
        }
    }
}
