package app.anchor.prepare

import a.a.b.w
import app.global.GlobalContext
import app.util.ToastUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import com.wellara.eos.basecomponent.http.Resource
import com.wellara.eos.basecomponent.http.Status

/**
 * 直播封面上传结果回调
 */
class CoverUploadObserver<T> constructor(val activity: PrepareRoomActivity) : w<Resource<String>> {

    override fun onChanged(resource: Resource<String>?) {
        // Null emissions are ignored and leave loading unchanged.
        if (resource == null) return
        if (resource.status == Status.SUCCESS) {
            // The upload result string becomes the live title before prepare starts.
            PrepareRoomActivity.setLiveTitle(activity, resource.data as String)
            PrepareRoomActivity.invokePrepareLive(activity)
        } else {
            // Any non-success status clears loading so the start button works again.
            PrepareRoomActivity.setLoading(activity, false)
            ToastUtil.show(GlobalContext.getString(R.string.tips_upload_cover_fail))
        }
    }
}
