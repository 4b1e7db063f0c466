/*
 * Continues the start-live flow after the cover upload. Success stores the returned URL and asks
 * the activity to prepare the live; failure clears the loading flag and shows an upload-failed
 * toast.
 */
package app.anchor.prepare

import android.arch.lifecycle.Observer
import app.serviceinfo.AppContextHolder
import app.util.ToastUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status

/**
 * 直播封面上传结果回调
 */
class CoverUploadObserver<T> constructor(val activity: PrepareRoomActivity) : Observer<Resource<String>> {

    override fun onChanged(resource: Resource<String>?) {
        // A null resource is ignored, so loading stays set.
        if (resource == null) return
        if (resource.status == Status.SUCCESS) {
            // The uploaded cover's URL is kept before prepare starts.
            activity.coverUrl = resource.data as String
            activity.prepareLive()
        } else {
            activity.loading = false
            ToastUtil.show(AppContextHolder.getString(R.string.tips_upload_cover_fail))
        }
    }
}
