/*
 * Clicking the bound view asks the prepare screen to open its photo-taking dialog.
 */
package app.anchor.prepare

import android.view.View
import com.wellara.eos.anchor.prepare.PrepareRoomActivity

/**
 * 弹出拍照选择框的点击响应事件
 */
class ActionClickListener constructor(val activity: PrepareRoomActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.takePhotoDialog()
    }
}
