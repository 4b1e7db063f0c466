package app.anchor.prepare

import android.Manifest
import android.view.View
import app.global.GlobalContext
import app.util.ToastUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.quavatro.ingkee.network.http.DefaultSubscriber
import network.monitor.NetworkUtils
import o.Pa

/**
 * 开始直播按钮点击响应事件
 */
class StartLiveClickListener constructor(val activity: PrepareRoomActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // When offline the click only shows a toast, and no permission request is made.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show(GlobalContext.getString(R.string.tips_network_unavailable))
            return
        }
        // Taps while loading are ignored.
        if (PrepareRoomActivity.isLoading(activity)) {
            return
        }

        // Camera and microphone are requested together, and the Boolean result goes to
        // CameraPermissionAction.
        val disposable: Pa = PrepareRoomActivity.getPageHelper(activity)!!.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .c(CameraPermissionAction<Any>(this))
                .a(DefaultSubscriber("prepare live"))
        // The disposable is tracked only if the subscriptions holder exists.
        PrepareRoomActivity.getSubscriptions(activity)?.a(disposable)
    }
}
