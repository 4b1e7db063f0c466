/*
 * Shared, stateless click handler that gets the H5 navigator from the service registry and opens
 * the page registered under EOS_USER_AGREEMENT.
 */
package app.wallet.ui

import android.view.View
import service.registry.ServiceRegistry
import app.contract.H5Navigator
import com.obronix.common.serviceinfo.ServiceInfoManager

object AgreementClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val h5Navigator = ServiceRegistry.getInstance().get(H5Navigator::class.java)
        h5Navigator.openH5Activity(v.context, ServiceInfoManager.getInstance().getUrl("EOS_USER_AGREEMENT"))
    }
}
