/*
 * Starts the go-live flow from the prepare screen. When a network is available and no load is in
 * progress, it requests camera and audio permissions. The result goes to CameraPermissionAction,
 * which checks the cover, title and goods before uploading.
 */
package app.anchor.prepare

import android.Manifest
import android.view.View
import app.serviceinfo.AppContextHolder
import app.util.ToastUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.quavatro.ingkee.network.http.DefaultSubscriber
import network.monitor.NetworkUtils
import rx.Subscription

/**
 * 开始直播按钮点击响应事件
 */
class StartLiveClickListener constructor(val activity: PrepareRoomActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show(AppContextHolder.getString(R.string.tips_network_unavailable))
            return
        }
        // A pending load blocks repeat clicks. CoverUploadObserver clears the flag on failure, and
        // PrepareLiveObserver clears it on every result.
        if (activity.loading) {
            return
        }

        // pageHelper is asserted non-null. A denied permission throws inside doOnNext, so it
        // reaches the DefaultSubscriber as an error.
        val disposable: Subscription = activity.pageHelper!!.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .doOnNext(CameraPermissionAction<Any>(this))
                .subscribe(DefaultSubscriber("prepare live"))
        // The subscription is kept in the activity's list; if that list is null, it is not
        // tracked.
        activity.subscriptions?.add(disposable)
    }
}
