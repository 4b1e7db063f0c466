/*
 * Loads the next page of goods when scrolling stops near the end of the loaded list. The page
 * counter and load call belong to the list view; this listener only decides when to use them.
 */
package anchor.room.goods

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.wellara.eos.anchor.goods.AnchorRoomUnImportedGoodsRecyclerView

class GoodsLoadMoreScrollListener(private val recyclerView: AnchorRoomUnImportedGoodsRecyclerView) : RecyclerView.OnScrollListener() {

    /**
     * Runs on scroll state changes, not on every scroll step, so it checks once per gesture phase.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Skips when there are no more pages or a load is running, so the page counter does not
        // advance twice.
        if (!this@GoodsLoadMoreScrollListener.recyclerView.canLoadMore() ||
                this@GoodsLoadMoreScrollListener.recyclerView.isLoading()) return
        // Any layout manager other than LinearLayoutManager makes this cast throw.
        val layoutManager = this@GoodsLoadMoreScrollListener.recyclerView.layoutManager as LinearLayoutManager
        // Looks one page ahead: with 15 rows loaded, pageSize 10 and last visible index 5, 5 + 10
        // = 15 >= 15, so a load starts.
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + this@GoodsLoadMoreScrollListener.recyclerView.pageSize
        val data = this@GoodsLoadMoreScrollListener.recyclerView.dataAdapter?.getData()!!
        // Request the next page once the end of the loaded list comes within reach
        if (lastVisibleItemPosition >= data.size) {
            this@GoodsLoadMoreScrollListener.recyclerView.page++
            this@GoodsLoadMoreScrollListener.recyclerView.loadData()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
