/*
 * Reads the shop name view in the first header child into the activity's title y and offset;
 * without a header child nothing changes.
 */
package app.user.shop

import android.view.View
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.activity.ShopActivity

class ShopTitleOffsetRunnable(private val shopActivity: ShopActivity) : Runnable {
    override fun run() {
            val childAt = shopActivity.getHeaderContainer()?.getChildAt(0)
            if (childAt != null) {
                val findViewById = childAt.findViewById<View>(R.id.tv_shop_name)
                shopActivity.setTitleY(findViewById?.y ?: 0f)
                // Adds rather than sets, so repeated runs keep growing the offset.
                shopActivity.setTitleOffset(shopActivity.getTitleOffset() + (findViewById?.height ?: 0))
            }

    }
}
