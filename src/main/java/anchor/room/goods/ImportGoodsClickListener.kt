/*
 * On click, copies the selected ids from the first two pages into new lists and passes them to the
 * view's import callback, the first page as auction goods and the second as normal goods.
 */
package anchor.room.goods

import android.view.View
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsView

class ImportGoodsClickListener(private val view: AnchorRoomUnImportedGoodsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The copies keep later selection changes out of the lists passed on; with fewer than two
        // pages this throws.
        val auctionGoods = arrayListOf<Int>().apply {
            addAll((view.mRecyclerViews[0] as AnchorRoomUnImportedGoodsRecyclerView).mSelectItems)
        }

        val normalGoods = arrayListOf<Int>().apply {
            addAll((view.mRecyclerViews[1] as AnchorRoomUnImportedGoodsRecyclerView).mSelectItems)
        }

        view.onImportGoodsListener?.invoke(auctionGoods, normalGoods)
    }
}
