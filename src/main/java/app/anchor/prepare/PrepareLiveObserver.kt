package app.anchor.prepare

import a.a.b.w
import app.util.ToastUtil
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.basecomponent.http.Resource
import com.wellara.eos.basecomponent.http.Status
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity

/**
 * Prepare live observer
 */
class PrepareLiveObserver<T> constructor(val activity: PrepareRoomActivity) : w<Resource<PrepareLiveEntity<Any>>> {

    override fun onChanged(resource: Resource<PrepareLiveEntity<Any>>?) {
        // Loading is cleared first, whatever the outcome.
        PrepareRoomActivity.setLoading(activity, false)
        // A failed status, missing data or empty publish_addr all fail; the message falls back to
        // a generic network error.
        if (resource?.status != Status.SUCCESS || resource?.data == null || resource!!.data!!.publish_addr.isNullOrEmpty()) {
            val message = resource?.message ?: "网络异常"
            ToastUtil.showMessage(message)
            return
        }
        PrepareRoomActivity.callGotoRoom(activity, resource!!.data!!)
    }
}
