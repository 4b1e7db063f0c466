/*
 * Builds the tab strip over the unimported goods pages: one title per recycler view, named after
 * that page, plus a rounded line indicator. Clicking a title goes through PageTabClickListener,
 * which reads the view field back to move the ViewPager. The tab count and the page count both
 * follow the same list.
 */
package anchor.room.goods

import android.content.Context
import torviNor.widget.topbar.title.SimplePagerTitleView
import app.util.ContextUtils
import app.widget.indicator.title.SelectableTitleView
import torviNor.widget.topbar.base.CommonNavigatorAdapter
import torviNor.widget.topbar.base.IPagerIndicator
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView
import torviNor.widget.topbar.indicator.LinePagerIndicator

class GoodsTabAdapter(val view: AnchorRoomUnImportedGoodsView) : CommonNavigatorAdapter() {
    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = 2
            // Sizes are given in dp and converted to pixels for this context, so a 22dp line is
            // 66px on a screen with a density of 3.
            lineHeight = ContextUtils.dp2px(context, 3f).toFloat()
            lineWidth = ContextUtils.dp2px(context, 22f).toFloat()
            roundRadius = ContextUtils.dp2px(context, 2f).toFloat()
            // Throws if no context is passed; the same holds for the title colors below.
            color = context!!.resources.getColor(R.color.color_F73B62)
        }
    }

    override fun getTitleView(context: Context?, index: Int): SelectableTitleView {
        return SimplePagerTitleView(context).apply {
            // The title text comes from the page at the same index, so the list order sets the tab
            // order.
            text = (view.mRecyclerViews[index] as AnchorRoomUnImportedGoodsRecyclerView).title
            selectedColor = context!!.resources.getColor(R.color.black)
            normalColor = context!!.resources.getColor(R.color.color_black_66)
            // Both alphas are 1, so selected and normal titles differ only by color.
            selectedAlpha = 1f
            normalAlpha = 1f
            textSize = 15f
            setPadding(ContextUtils.dp2px(context, 15f), 0, ContextUtils.dp2px(context, 15f), 0)
            // Each title keeps its own index for switching pages.
            setOnClickListener(PageTabClickListener(this@GoodsTabAdapter, index))
        }
    }

    override fun getCount(): Int {
        return view.mRecyclerViews.size
    }
}
