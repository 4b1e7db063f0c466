/*
 * Serves the unimported goods view's recycler views as ViewPager pages. The page count is the list
 * size, each page is the prebuilt view at that position, and that view is also the key object.
 */
package anchor.room.goods

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView

/**
 * viewpager适配器
 */
class GoodsPagerAdapter(private val view: AnchorRoomUnImportedGoodsView) : PagerAdapter() {
    override fun isViewFromObject(p0: View, p1: Any): Boolean {
        // An identity check is enough because instantiateItem returns the very view it added.
        return p0 == p1
    }

    override fun getCount(): Int {
        return view.mRecyclerViews.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removing the page only detaches the view; it stays in the list and is added again when
        // the page comes back.
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val recyclerView = view.mRecyclerViews[position] as AnchorRoomUnImportedGoodsRecyclerView
        container.addView(recyclerView)
        return recyclerView
    }
}
