/*
 * Adds spacing around grid cells in ShopActivity's list. Position 0 and the position equal to the
 * data size get no offsets.
 */
package app.user.shop

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.wellara.eos.userpagecomponent.activity.ShopActivity

internal class ShopItemDecoration(
    val activity: ShopActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val childLayoutPosition = recyclerView.getChildAdapterPosition(view)
        if (childLayoutPosition == 0 || childLayoutPosition == activity.adapter?.data!!.size)
            return
        // For example, position 1 gets 24 on its left and position 2 gets 24 on its right, with 8
        // on the other sides.
        if (childLayoutPosition % 2 == 0) {
            rect.set(8, 8, 24, 8)
        } else {
            rect.set(24, 8, 8, 8)
        }
    }
}
