/*
 * On click, asks the UserNavigator service from ServiceRegistry to switch to the shop's user id,
 * using the clicked view's context.
 */
package app.user.shop

import android.view.View
import app.contract.UserNavigator
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import service.registry.ServiceRegistry

internal class ShopShareClickListener(
    val activity: ShopActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val shopUid = activity.shopUid
        ServiceRegistry.getInstance().get(UserNavigator::class.java).switchUser(view.context, shopUid)
    }
}
