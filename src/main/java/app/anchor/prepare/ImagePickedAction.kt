/*
 * Takes the picked image path, stores it as the cover path, and loads it into the cover view.
 */
package app.anchor.prepare

import android.text.TextUtils
import app.image.ImageLoader
import app.util.ToastUtil
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import rx.functions.Action1

/**
 * 图片选择完毕回调
 */
class ImagePickedAction constructor(val activity: PrepareRoomActivity) : Action1<String> {

    override fun call(s: String?) {
        // A null or empty path shows a failure toast and keeps the previous cover.
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show("图片选取失败")
            return
        }
        activity.coverPath = s
        ImageLoader.loadPlain(activity.coverPath, activity.coverView, 0)
    }
}
