/*
 * After a successful owner request, stores the new owner, keeps the shop name of the row it
 * replaces, swaps it into row 0, and redraws that row and the toolbar.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.entity.ShopItem
import com.wellara.eos.userpagecomponent.entity.ShopOwnerEntity

internal class ShopOwnerObserver(
    val activity: ShopActivity
) : Observer<Resource<ShopOwnerEntity>> {

    override fun onChanged(shopOwnerEntityResource: Resource<ShopOwnerEntity>?) {
        if (shopOwnerEntityResource?.status == Status.SUCCESS) {
            activity.shopOwner = shopOwnerEntityResource?.data
            val shopItem = activity.adapter!!.data[0] as ShopItem
            if (activity.adapter != null) {
                // Row 0 is replaced only if it already holds an owner entity; otherwise only
                // shopOwner and the toolbar change.
                if (shopItem is ShopOwnerEntity) {
                    activity.shopOwner?.shopName = shopItem.shopName
                    activity.adapter!!.data[0] = activity.shopOwner
                    activity.adapter!!.notifyItemChanged(0)
                }
            }
            ShopActivity.updateToolbar(activity)
        }
    }
}
