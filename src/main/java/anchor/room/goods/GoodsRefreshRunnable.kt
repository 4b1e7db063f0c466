/*
 * Runnable that calls the list view's subscribe and then its loadData.
 */
package anchor.room.goods

import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView

class GoodsRefreshRunnable(private val recyclerView: AnchorRoomUnImportedGoodsRecyclerView): Runnable {
    override fun run() {
        recyclerView.subscribe()
        recyclerView.loadData()
    }
}
