/*
 * Opens the store agreement page when tapped. The URL comes from ServiceInfoService under a fixed
 * key and is shown through H5Navigator, which needs the fragment's context, so the fragment must
 * be attached.
 */
package app.live.aptitude

import android.view.View
import app.contract.H5Navigator
import com.obronix.common.serviceinfo.api.ServiceInfoService
import service.registry.ServiceRegistry

class AgreementClickListener(val fragment: StartApplyFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val url = ServiceRegistry.getInstance().get(ServiceInfoService::class.java).getUrl(
            "EOS_H5_STORE_AGREEMENT")
        val h5Navigator = ServiceRegistry.getInstance().get(H5Navigator::class.java)
        h5Navigator.openH5Activity(fragment.context!!, url)
    }
}
