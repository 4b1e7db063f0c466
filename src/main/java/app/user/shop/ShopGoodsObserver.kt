/*
 * Applies a further page of shop goods to ShopActivity. It stops the refresh indicator, stores
 * last_id as the next cursor, and sets hasMore from whether this page had items.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.entity.ShopGoodsEntity

internal class ShopGoodsObserver(
    val activity: ShopActivity
) : Observer<Resource<ShopGoodsEntity>> {

    override fun onChanged(shopGoodsEntityResource: Resource<ShopGoodsEntity>?) {
        activity.setRefreshing(false)
        activity.setLastId(shopGoodsEntityResource?.data?.last_id ?: "")
        activity.setHasMore(shopGoodsEntityResource?.data?.data?.isNotEmpty() ?: false)
        // Rows are appended only while isRefresh is true; otherwise the adapter only refreshes its
        // status view.
        if (activity.isRefresh) {
            shopGoodsEntityResource?.data?.data?.let { activity.adapter?.addAll(it) }
        } else {
            activity.adapter?.refreshStatusView()
        }
    }
}
