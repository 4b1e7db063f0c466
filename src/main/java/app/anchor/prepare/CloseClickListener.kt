/*
 * Closing the prepare screen opens the profile through the registered ActivityNavigator, then
 * finishes the activity.
 */
package app.anchor.prepare

import android.view.View
import app.contract.ActivityNavigator
import com.wellara.eos.anchor.prepare.PrepareRoomActivity
import service.registry.ServiceRegistry

/**
 * 关闭按钮点击响应事件
 */
class CloseClickListener constructor(val activity: PrepareRoomActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        ServiceRegistry.getInstance().get(ActivityNavigator::class.java).openProfile(activity)
        activity.finish()
    }
}
