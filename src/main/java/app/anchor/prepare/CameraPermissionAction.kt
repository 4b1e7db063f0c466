package app.anchor.prepare

import app.serviceinfo.AppContextHolder
import app.util.ToastUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import rx.functions.Action1

/**
 * Camera permission action
 */
class CameraPermissionAction<T> constructor(val prepareClick: StartLiveClickListener) : Action1<Boolean> {
    override fun call(b: Boolean) {
        // Throwing ends this step, so nothing below runs unless both permissions were granted.
        if (!b) {
            throw IllegalStateException("未获取到摄像头或录像权限")
        }

        // This stops only when both the cover path and the uploaded cover URL are blank.
        if (prepareClick.activity.coverPath.isNullOrBlank()
                && prepareClick.activity.coverUrl.isNullOrBlank()) {
            ToastUtil.show(AppContextHolder.getString(R.string.tips_no_live_cover))
            return
        }
        // The title field's text is stored, then checked for blankness below.
        prepareClick.activity.liveTitle = prepareClick.activity.titleEdit?.text.toString()
        if (prepareClick.activity.liveTitle.isNullOrBlank()) {
            ToastUtil.show(AppContextHolder.getString(R.string.tips_no_live_title))
            return
        }
        // With goods the cover uploads at once; with none, a reminder dialog is shown instead.
        if (prepareClick.activity.goodsList.isNotEmpty()) {
            prepareClick.activity.uploadCover(prepareClick.activity.coverPath)
        } else {
            prepareClick.activity.noGoodsRemindDialog()
        }
    }
}
