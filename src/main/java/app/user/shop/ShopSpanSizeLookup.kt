/*
 * Gives grid cells of view type 1 one span and every other row two spans. Rows also get two spans
 * when the adapter is null.
 */
package app.user.shop

import android.support.v7.widget.GridLayoutManager
import com.wellara.eos.userpagecomponent.activity.ShopActivity

internal class ShopSpanSizeLookup(
    val activity: ShopActivity
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(i: Int): Int {
        val adapter = activity.adapter
        val viewType = if (adapter != null) Integer.valueOf(adapter.getItemViewType(i)) else null
        return if (viewType != null && viewType.toInt() == 1) 1 else 2
    }
}
