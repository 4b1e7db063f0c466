package anchor.room.goods

import android.content.Context
import torviNor.widget.topbar.title.SimplePagerTitleView
import c.b.b_2
import com.wellara.eos.anchor.R
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView
import com.wellara.eos.dalrovel.commonui.indicator.LinePagerIndicator2

class GoodsTabAdapter(val view: AnchorRoomUnImportedGoodsView) : c.c.b.a.c_2() {
    override fun a(context: Context?): c.c.b.a.e_2 {
        return LinePagerIndicator2(context).apply {
            mode = 2
            lineHeight = b_2.a(context, 3f).toFloat()
            lineWidth = b_2.a(context, 22f).toFloat()
            roundRadius = b_2.a(context, 2f).toFloat()
            color = context!!.resources.getColor(R.color.color_F73B62)
        }
    }

    override fun a(context: Context?, index: Int): c.c.b.a.g_2 {
        return SimplePagerTitleView(context).apply {
            // One title per entry in mRecyclerViews, in list order. Each entry must be an
            // AnchorRoomUnImportedGoodsRecyclerView or the cast throws.
            text = (view.mRecyclerViews[index] as AnchorRoomUnImportedGoodsRecyclerView).title
            selectedColor = context!!.resources.getColor(R.color.black)
            normalColor = context!!.resources.getColor(R.color.color_black_66)
            selectedAlpha = 1f
            normalAlpha = 1f
            textSize = 15f
            setPadding(b_2.a(context, 15f), 0, b_2.a(context, 15f), 0)
            // Tapping a title selects the page with the same index, which keeps tabs and pages in
            // step.
            setOnClickListener(PageTabClickListener(this@GoodsTabAdapter, index))
        }
    }

    /**
     * The count follows mRecyclerViews, as in GoodsPagerAdapter.getCount.
     */
    override fun a(): Int {
        return view.mRecyclerViews.size
    }
}
