/*
 * Click handler that looks up the user agreement URL by key from ServiceInfoService and opens it
 * in an H5 page through H5Navigator, both services fetched from ServiceRegistry on each click.
 */
package app.user.settings

import android.view.View
import app.contract.H5Navigator
import com.wellara.eos.userpagecomponent.settings.SettingsActivity
import com.obronix.common.serviceinfo.api.ServiceInfoService
import service.registry.ServiceRegistry

/**
 * 用户协议 点击事件
 */
class UserAgreementClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = ServiceRegistry.getInstance().get(ServiceInfoService::class.java).getUrl("EOS_H5_USER_AGREE")
        ServiceRegistry.getInstance().get(H5Navigator::class.java).openH5Activity(activity, url)
    }
}
