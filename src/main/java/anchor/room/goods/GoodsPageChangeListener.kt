/*
 * Keeps the unimported goods view in step with the ViewPager. When a page is selected, that page's
 * recycler view becomes the current page, and the selection count and select-all state are
 * refreshed for it.
 */
package anchor.room.goods

import android.support.v4.view.ViewPager
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView

/**
 * viewpager页面切换监听器
 */
class GoodsPageChangeListener(private val view: AnchorRoomUnImportedGoodsView) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(p0: Int) {
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageSelected(p0: Int) {
        // Indices outside the recycler view list are ignored, so with an empty list nothing is
        // updated.
        if (p0 in 0..view.mRecyclerViews.size - 1) {
            view.mCurrentPage = (view.mRecyclerViews[p0] as AnchorRoomUnImportedGoodsRecyclerView)
            view.updateSelectCount()
            view.updateSelectAllState()
        }
    }
}
