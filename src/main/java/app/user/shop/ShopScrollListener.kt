/*
 * Tracks the total vertical scroll of the shop list and fades the title view in between minOffset
 * and maxOffset. Each scroll state change also asks ShopActivity to update its scroll state.
 */
package app.user.shop

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.wellara.eos.userpagecomponent.activity.ShopActivity

internal class ShopScrollListener(
    val activity: ShopActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        ShopActivity.updateScrollState(activity)
    }

    override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
        super.onScrolled(recyclerView, i, i2)
        // Fading is skipped until minOffset is above zero.
        if (activity.minOffset > 0) {
            activity.scrollOffset = activity.scrollOffset + i2
            // Outside the range, the title is fully visible at or beyond maxOffset and hidden at
            // or below minOffset.
            if (activity.scrollOffset <= activity.minOffset || activity.scrollOffset >= activity.maxOffset) {
                if (activity.scrollOffset >= activity.maxOffset) {
                    val textView = activity.titleView
                    textView?.setAlpha(1.0f)
                    return
                }
                val textView2 = activity.titleView
                textView2?.setAlpha(0.0f)
                return
            }
            // Example: with min 100, max 300 and offset 200, alpha is (200 - 100) / 200 = 0.5.
            val scrollOffset = (activity.scrollOffset - activity.minOffset).toFloat() / (activity.maxOffset - activity.minOffset)
            val textView3 = activity.titleView
            textView3?.setAlpha(scrollOffset)
        }
    }
}
