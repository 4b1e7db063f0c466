/*
 * Opens the order section's own scheme_url through the registered UriNavigator when the order
 * "more" view is clicked; MineStoreFragment.setData creates it with the matching scheme_list
 * entry.
 */
package app.userpage.mine

import android.view.View
import service.registry.ServiceRegistry
import app.contract.UriNavigator
import app.ui.listener.ViolentClickListener
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo

internal class OrderMoreClickListener(private val data: MineCenterInfo.scheme_list?, private val fragment: MineStoreFragment) : ViolentClickListener() {

    override fun click(view: View) {
        ServiceRegistry.getInstance().get(UriNavigator::class.java).openUrl(fragment.context, data?.scheme_url)
    }
}
