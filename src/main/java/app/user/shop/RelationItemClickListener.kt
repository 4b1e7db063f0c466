/*
 * Opens the shop of the user behind a tapped relation row. The activity's mRequestCode is passed
 * on so ShopActivity is started with that request code.
 */
package app.user.shop

import android.view.View
import com.wellara.eos.userpagecomponent.activity.RelationListActivity
import com.wellara.eos.userpagecomponent.activity.ShopActivity
import com.wellara.eos.userpagecomponent.entity.RelationListEntity
import com.quavatro.ingkee.base.ui.recycleview.helper.BaseRecycleViewHolder
import com.quavatro.ingkee.base.ui.recycleview.helper.OnItemClickListener

internal class RelationItemClickListener(
    val activity: RelationListActivity
) : OnItemClickListener {

    override fun onItemClick(
        view: View,
        baseRecycleViewHolder:
        BaseRecycleViewHolder<Any>,
        i: Int
    ) {
        // Assumes every entry at a clickable index is a RelationItem; any other type throws
        // ClassCastException.
        val relationItem = activity.adapter.data[i] as RelationListEntity.RelationItem
        ShopActivity.Companion.start(
            activity,
            relationItem.user.uid, activity.mRequestCode
        )
    }
}
