/*
 * Moves the shared ViewPager to the tab's stored position; throws if the view has no pager yet.
 */
package anchor.room.goods

import android.view.View

class PageTabClickListener(private val tabAdapter: GoodsTabAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        tabAdapter.view.mViewPager!!.setCurrentItem(position)
    }
}
