package app.anchor.prepare

import app.global.GlobalContext
import app.util.ToastUtil
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import o.d.b_2

/**
 * Camera permission action
 */
class CameraPermissionAction<T> constructor(val prepareClick: StartLiveClickListener) : b_2<Boolean> {
    override fun call(b: Boolean) {
        // Throwing ends this step, so nothing below runs unless both permissions were granted.
        if (!b) {
            throw IllegalStateException("未获取到摄像头或录像权限")
        }

        // This stops only when both the cover path and the title are blank.
        if (PrepareRoomActivity.getCoverPath(prepareClick.activity).isNullOrBlank()
                && PrepareRoomActivity.getLiveTitle(prepareClick.activity).isNullOrBlank()) {
            ToastUtil.show(GlobalContext.getString(R.string.tips_no_live_cover))
            return
        }
        // The title field's text is stored through setCoverUrl, then checked for blankness below.
        PrepareRoomActivity.setCoverUrl(prepareClick.activity, PrepareRoomActivity.getTitleEdit(prepareClick.activity)?.text.toString())
        if (PrepareRoomActivity.getCoverUrl(prepareClick.activity).isNullOrBlank()) {
            ToastUtil.show(GlobalContext.getString(R.string.tips_no_live_title))
            return
        }
        // With goods the cover uploads at once; with none, a reminder dialog is shown instead.
        if (PrepareRoomActivity.getGoodsList(prepareClick.activity).isNotEmpty()) {
            PrepareRoomActivity.callUploadCover(prepareClick.activity, PrepareRoomActivity.getCoverPath(prepareClick.activity))
        } else {
            PrepareRoomActivity.invokeNoGoodsRemindDialog(prepareClick.activity)
        }
    }
}
