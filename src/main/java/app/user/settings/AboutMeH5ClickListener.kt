package app.user.settings

import android.view.View
import app.contract.H5Navigator
import com.wellara.eos.userpagecomponent.settings.SettingsActivity
import com.obronix.common.serviceinfo.api.ServiceInfoService
import service.registry.ServiceRegistry

/**
 * 关于我们 点击事件
 */
class AboutMeH5ClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Resolved fresh on each click; the two services come from separate lookups,
        // ServiceRegistry and ServiceRegistry.
        val url = ServiceRegistry.getInstance().get(ServiceInfoService::class.java).getUrl("EOS_H5_ABOUT_ME")
        ServiceRegistry.getInstance().get(H5Navigator::class.java).openH5Activity(activity, url)
    }
}
