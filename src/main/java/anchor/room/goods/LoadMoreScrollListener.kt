/*
 * Asks the fragment for the next goods page when the scroll state changes near the end of the
 * list, using the fragment's paging flags and page counter.
 */
package anchor.room.goods

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class LoadMoreScrollListener(val owner: AnchorRoomImportedGoodsDialogFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // load the next page once the last visible item reaches the end of the list
        when {
            owner.mHasMoreData && !owner.mDataLoading -> {
                // This triggers within one page of the end: last visible 12 and page size 10 give
                // 22, so a list of 22 or fewer items loads more.
                val lastPageIndex = (owner.mGoodsList?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + owner.mPageSize

                when {
                    lastPageIndex >= owner.mAdapter?.items!!.size -> {
                        owner.mPage = owner.mPage + 1
                        owner.loadData()
                    }
                }
            }
        }
    }
}
