/*
 * Handles refresh results for RelationListActivity the same way as the load path. Rows are
 * appended, and mStart and mHasMore are set for the next page.
 */
package app.user.shop

import android.arch.lifecycle.Observer
import app.api.Resource
import com.wellara.eos.basecomponent.http.Status
import com.wellara.eos.userpagecomponent.activity.RelationListActivity
import com.wellara.eos.userpagecomponent.entity.RelationListEntity

internal class RelationRefreshObserver(val activity: RelationListActivity) : Observer<Resource<RelationListEntity>> {

    override fun onChanged(listEntityResource: Resource<RelationListEntity>?) {
        // Cleared on every result, success or not, so scrolling can call loadData again.
        activity.mLoading = false
        if (listEntityResource?.status == Status.SUCCESS) {
            activity.mHasMore = listEntityResource.data?.has_more ?: false
            activity.mStart = listEntityResource.data?.start ?: 0
            // Throws if a successful response has null data or a null list.
            activity.adapter.addAll(listEntityResource.data?.list!!)
        } else {
            activity.mHasMore = false
            activity.adapter.refreshStatusView()
        }
    }
}
