/*
 * Ends the prepare request. Loading is cleared first, and then only a successful result with a
 * non-empty publish_addr opens the room.
 */
package app.anchor.prepare

import android.arch.lifecycle.Observer
import app.util.ToastUtil
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity

/**
 * Prepare live observer
 */
class PrepareLiveObserver<T> constructor(val activity: PrepareRoomActivity) : Observer<Resource<PrepareLiveEntity<Any>>> {

    override fun onChanged(resource: Resource<PrepareLiveEntity<Any>>?) {
        activity.loading = false
        // A failed status, missing data or empty publish address shows the resource message as a
        // toast, or a network-error text when there is none.
        if (resource?.status != Status.SUCCESS || resource?.data == null || resource!!.data!!.publish_addr.isNullOrEmpty()) {
            val message = resource?.message ?: "网络异常"
            ToastUtil.show(message)
            return
        }
        activity.gotoRoom(resource!!.data!!)
    }
}
