/*
 * Requests the next relation page during scrolling once the last visible row is within three rows
 * of the end, but only when more data exists and no load is running.
 */
package app.user.shop

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.wellara.eos.userpagecomponent.activity.RelationListActivity

internal class RelationScrollListener(
    val activity: RelationListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
        if (activity.mHasMore && !activity.mLoading) {
            // Example: with 20 rows and last visible index 17, the value is 20, which is >= 20, so
            // loadData runs. This requires a LinearLayoutManager.
            val findLastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 3
            val data = activity.adapter.data!!
            if (findLastVisibleItemPosition >= data.size) {
                activity.loadData()
            }
        }
    }
}
