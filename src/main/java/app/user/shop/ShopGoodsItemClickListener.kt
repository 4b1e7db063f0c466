/*
 * Opens the goods detail page for a tapped row of ShopActivity's list when that row is a goods
 * item, passing its goods id as a string.
 */
package app.user.shop

import android.view.View
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.entity.ShopGoodsEntity
import com.wellara.eos.userpagecomponent.entity.ShopItem
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import com.quavatro.ingkee.base.ui.recycleview.helper.OnItemClickListener

internal class ShopGoodsItemClickListener(
    val activity: ShopActivity
) : OnItemClickListener {

    override fun onItemClick(
        view: View,
        baseRecycleViewHolder:
        BaseRecycleViewHolder<Any>, i: Int
    ) {
        val adapter = activity.adapter
        val list = adapter?.data!!
        // Throws if the adapter is null or the row is not a ShopItem; ShopItems of other types do
        // nothing.
        val obj = list[i] as ShopItem
        if (obj is ShopGoodsEntity.ShopGoodsItem) {
            activity.openGoodsDetail(view.context, obj.getGoodsId().toString())
        }
    }
}
