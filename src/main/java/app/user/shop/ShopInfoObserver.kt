/*
 * Builds ShopActivity's first list from a combined shop response. The owner row comes first,
 * followed by goods or a type 3 ShopItem. Scroll state, toolbar and bottom bar are then updated.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.entity.ShopEntity
import com.wellara.eos.userpagecomponent.entity.ShopItem

internal class ShopInfoObserver(
    val activity: ShopActivity
) : Observer<Resource<ShopEntity>> {

    override fun onChanged(listEntityResource: Resource<ShopEntity>?) {
        activity.setRefreshing(false)
        val arrayList = ArrayList<ShopItem>()
        if (listEntityResource?.status == Status.SUCCESS) {
            if (listEntityResource?.data?.shopOwnerEntity != null) {
                activity.shopOwner = listEntityResource?.data?.shopOwnerEntity
                // The owner's shopName is overwritten with the shop_name from the goods part of
                // the response.
                listEntityResource?.data?.shopOwnerEntity?.shopName = listEntityResource?.data?.shopGoodsEntity?.shop_name
                arrayList.add(activity.shopOwner!!)
                var i = 0
                if (listEntityResource?.data?.shopGoodsEntity != null) {
                    i = listEntityResource?.data?.shopGoodsEntity?.data?.size ?: 0
                }
                activity.setHasMore(true)
                // Example: three goods give i = 3, so last_id becomes the cursor and the goods
                // follow the owner row. Zero goods add ShopItem(3) and hide the footer.
                if (i > 0) {
                    activity.setLastId(listEntityResource?.data?.shopGoodsEntity?.last_id ?: "")
                    arrayList.addAll(listEntityResource?.data?.shopGoodsEntity?.data!!)
                } else {
                    arrayList.add(ShopItem(3))
                    activity.adapter?.hideFootView()
                }
            } else {
                // With no owner, or on failure, arrayList stays empty, but the toolbar and bars
                // are still updated.
                activity.setHasMore(false)
            }
        } else {
            activity.setHasMore(false)
        }
        activity.adapter?.addAll(arrayList)
        ShopActivity.updateScrollState(activity)
        ShopActivity.updateToolbar(activity)
        ShopActivity.updateBottomBar(activity)
    }
}
